/*
 * Hosts an AdvancedWebView page whose setup, loading and refresh are left to a presenter, which
 * reaches the views through the IWebViewActivityView getters. The activity only wires the close,
 * refresh and reload areas to presenter calls. While web history exists, it turns the back key
 * into in-page back navigation. initPresenter must run before initView, which calls the presenter
 * at once. The web view is destroyed together with the activity.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.activity.iview.IWebViewActivityView;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity implements View.OnClickListener,
    IWebViewActivityView {

  private AdvancedWebView webView;
  @Bind(R.id.linear_web_close)
  LinearLayout linearWebClose;
  @Bind(R.id.linear_web_refresh)
  LinearLayout linearWebRefresh;
  @Bind(R.id.linear_web_reload)
  LinearLayout linearWebReload;
  @Bind(R.id.image_web_reload)
  ImageView imageWebReload;
  private TextView titleView;

  @Bind(R.id.progress_shop_car)
  ProgressBar progressShopCar;

  private com.lorvanix.shoppingguide.presenter.apresenter.ipresenter.IWebViewPresenter presenter;


  @Override
  public void initView(Bundle savedInstanceState) {

    // These two views are found directly rather than through ButterKnife, so they are set only
    // once initView has run.
    this.titleView = (TextView) findViewById(R.id.tv_web_title);
    this.webView = (AdvancedWebView) findViewById(R.id.ad_webview);

    linearWebClose.setOnClickListener(this);
    linearWebReload.setOnClickListener(this);
    linearWebRefresh.setOnClickListener(this);

    // initWebView comes before loadPage, so the view is configured before the first request.
    presenter.initWebView();
    presenter.loadPage();
  }

  @Override
  public void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_webview;
  }

  public void exit() {
    finish();
  }

  @Override
  public void initPresenter() {
    this.presenter = new com.lorvanix.shoppingguide.presenter.apresenter.WebViewPresenter(this);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Intent getIntentData() {
    return intent;
  }

  @Override
  public AdvancedWebView getWebView() {
    return webView;
  }

  @Override
  public ProgressBar getProgressBar() {
    return progressShopCar;
  }

  @Override
  public TextView getTitleView() {
    return titleView;
  }

  @Override
  public LinearLayout getReloadLayout() {
    return linearWebReload;
  }

  @Override
  public ImageView getReloadImage() {
    return imageWebReload;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_web_close:
        exit();
        break;
      case R.id.linear_web_refresh:
        // Refresh and reload call different presenter methods; the reload area calls loadPage, the
        // same call initView makes.
        presenter.refreshPage();
        break;
      case R.id.linear_web_reload:
        presenter.loadPage();
        break;
    }
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //注册黄油刀注解
    ButterKnife.bind(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // webView的销毁
    webView.destroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A back press with web history is consumed here. With no history, the default handling runs,
    // which finishes the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      handleBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  private void handleBack() {
    // 如果可以返回上一页，就返回，如果已经是头一页了，就退出本页面
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      exit();
    }
  }


}
