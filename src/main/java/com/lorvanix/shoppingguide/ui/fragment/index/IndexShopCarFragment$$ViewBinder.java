/*
 * Fills the four views IndexShopCarFragment binds with ButterKnife, and clears them on unbind.
 * Each id is looked up with findRequiredView, which throws when the id is missing, then cast to
 * the field's type with castView. The web view and the title view are not handled here; the
 * fragment finds them itself in inflateView.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;

public class IndexShopCarFragment$$ViewBinder<T extends IndexShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_shop_car_top_refresh, "field 'linearShopCarTopRefresh'");
    target.linearShopCarTopRefresh = finder.castView(view, R.id.linear_shop_car_top_refresh, "field 'linearShopCarTopRefresh'");
    // The field named for reloading is bound to the load_base id, matching its @Bind annotation
    // and the onClick case that reloads the cart.
    view = finder.findRequiredView(source, R.id.linear_shop_car_top_load_base, "field 'linearShopCarTopReload'");
    target.linearShopCarTopReload = finder.castView(view, R.id.linear_shop_car_top_load_base, "field 'linearShopCarTopReload'");
    view = finder.findRequiredView(source, R.id.tv_fix, "field 'tvFix'");
    target.tvFix = finder.castView(view, R.id.tv_fix, "field 'tvFix'");
    view = finder.findRequiredView(source, R.id.progress_shop_car, "field 'progressShopCar'");
    target.progressShopCar = finder.castView(view, R.id.progress_shop_car, "field 'progressShopCar'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's four bound fields are null, while its static web view and title
    // fields stay set.
    target.linearShopCarTopRefresh = null;
    target.linearShopCarTopReload = null;
    target.tvFix = null;
    target.progressShopCar = null;
  }
}
