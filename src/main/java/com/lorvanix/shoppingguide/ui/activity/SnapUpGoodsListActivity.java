/*
 * Shows a titled two-column grid of goods with pull-to-refresh, floating-button views, and error
 * and loading panels. The activity loads nothing itself. It wires the views, then lends them to a
 * presenter through the ISnapUpGoodsListView getters. The presenter is asked for data with one
 * code on pull-to-refresh and with another on the first load. The bound view fields must be set
 * before initView runs, because it uses them without checks.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.activity.iview.ISnapUpGoodsListView;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

public class SnapUpGoodsListActivity extends BaseActivity implements
    OnRefreshListener, ISnapUpGoodsListView {

  @Bind(R.id.swipe_target)
  RecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.tv_goods_list_title)
  TextView tvGoodsListTitle;
  @Bind(R.id.image_left_back)
  ImageView imageLeftBack;
  @Bind(R.id.linear_left_back)
  LinearLayout linearLeftBack;
  @Bind(R.id.relative_float_btn)
  RelativeLayout relativeFloatBtn;
  @Bind(R.id.linear_float_btn_num)
  LinearLayout linearFloatBtnNum;
  @Bind(R.id.tv_float_btn_num_current)
  TextView tvFloatBtnNumCurrent;
  @Bind(R.id.tv_float_btn_num_total)
  TextView tvFloatBtnNumTotal;
  @Bind(R.id.linear_float_btn_to_top)
  LinearLayout linearFloatBtnToTop;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.custom_dialog_progress_message)
  TextView tvLoadingMessage;

  /**
   * This default lasts only until initView replaces it with the "title" intent extra; if that
   * extra is missing, the default is replaced by null.
   */
  private String title = "Title";

  private com.lorvanix.shoppingguide.presenter.apresenter.ipresenter.ISnapUpGoodsListPresenter presenter;
  private GridLayoutManager layoutManager;


  @Override
  public void initView(Bundle savedInstanceState) {
    // intent is an inherited field, not a getIntent() call, so it must already be set when
    // initView runs.
    title = intent.getStringExtra("title");
    // Two columns per row; getLayoutManager hands out this same instance.
    layoutManager = new GridLayoutManager(this, 2);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
    // 设置下拉刷新监听器
    mSwipeToLoadLayout.setOnRefreshListener(this);

    tvGoodsListTitle.setText(title);
    // this is accepted as a click listener through a supertype, so taps on the back area reach the
    // switch in onClick.
    linearLeftBack.setOnClickListener(this);
  }

  @Override
  public void initData() {

  }

  @Override
  public SpaceItemDecoration getHeaderDecoration() {
    return null;
  }

  @Override
  public SpaceItemDecoration getFooterDecoration() {
    return null;
  }

  @Override
  public void onRefresh() {
    presenter.loadData(70001);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_goods_list;
  }

  /**
   * Closes the screen; the back area reaches it through onClick.
   */
  public void exit() {
    finish();
  }

  @Override
  public void initPresenter() {
    // Must run before onRefresh or loadData, both of which dereference presenter without a
    // null check.
    presenter = new com.lorvanix.shoppingguide.presenter.apresenter.SnapUpGoodsListPresenter(this);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override
  public GridLayoutManager getLayoutManager() {
    return layoutManager;
  }

  @Override
  public Intent getIntentData() {
    return intent;
  }

  @Override
  public SwipeToLoadLayout getSwipeLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public RelativeLayout getFloatButtonLayout() {
    return relativeFloatBtn;
  }

  @Override
  public LinearLayout getFloatNumLayout() {
    return linearFloatBtnNum;
  }

  @Override
  public TextView getFloatCurrentText() {
    return tvFloatBtnNumCurrent;
  }

  @Override
  public TextView getFloatTotalText() {
    return tvFloatBtnNumTotal;
  }

  @Override
  public LinearLayout getFloatToTopLayout() {
    return linearFloatBtnToTop;
  }

  @Override
  public LinearLayout getErrorLayout() {
    return linearErrorReload;
  }

  @Override
  public Button getReloadButton() {
    return btnErrorReload;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public TextView getLoadingMessageView() {
    return tvLoadingMessage;
  }

  @Override
  public void onClick(View v) {
    // Only the back area is handled; any other ID falls through the switch and does nothing.
    switch (v.getId()) {
      // left back
      case R.id.linear_left_back:
        exit();
        break;
    }
  }

  @Override
  protected void loadData() {
    // Once the RecyclerView has an adapter, later calls do nothing, so this path serves only the
    // first load, and reloads go through onRefresh.
    if (recyclerGoodsList.getAdapter() == null) {
      presenter.loadData(70002);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Adds nothing to BaseActivity's creation steps.
    super.onCreate(savedInstanceState);
  }
}
