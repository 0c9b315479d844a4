/*
 * Binds the web screen's close, refresh and reload areas, the reload image and the progress bar
 * into WebViewActivity for ButterKnife, and nulls them on unbind. Each field is looked up by
 * resource ID and cast to its declared type. A missing view or a wrong type raises an error that
 * names the field. The web view and the title view are not handled here; the activity finds those
 * itself.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_web_close, "field 'linearWebClose'");
    target.linearWebClose = finder.castView(view, R.id.linear_web_close, "field 'linearWebClose'");
    view = finder.findRequiredView(source, R.id.linear_web_refresh, "field 'linearWebRefresh'");
    target.linearWebRefresh = finder.castView(view, R.id.linear_web_refresh, "field 'linearWebRefresh'");
    view = finder.findRequiredView(source, R.id.linear_web_reload, "field 'linearWebReload'");
    target.linearWebReload = finder.castView(view, R.id.linear_web_reload, "field 'linearWebReload'");
    view = finder.findRequiredView(source, R.id.image_web_reload, "field 'imageWebReload'");
    target.imageWebReload = finder.castView(view, R.id.image_web_reload, "field 'imageWebReload'");
    view = finder.findRequiredView(source, R.id.progress_shop_car, "field 'progressShopCar'");
    target.progressShopCar = finder.castView(view, R.id.progress_shop_car, "field 'progressShopCar'");  }

  @Override
  public void unbind(T target) {
    target.linearWebClose = null;
    target.linearWebRefresh = null;
    target.linearWebReload = null;
    target.imageWebReload = null;
    target.progressShopCar = null;
  }
}
