/*
 * Binds fifteen views from a layout source to the view fields of a BrowseGoodsActivity, and sets
 * the same fifteen fields back to null in unbind. Each field is filled in two steps: the view is
 * looked up by its id in the source, then cast to the field's declared type. The activity's back
 * button, title, clear button, list, refresh layout, error panel, loading panel and empty-state
 * panel are all covered, so every one of them is non-null once bind returns.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app4657.R;

/**
 * Type parameter T lets the same binder fill any subclass of BrowseGoodsActivity, since it only
 * touches fields declared there.
 */
public class BrowseGoodsActivity$$ViewBinder<T extends BrowseGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the source, and the
    // quoted string names the field in that message; castView then narrows the plain View to the
    // field's type, here LinearLayout.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_foot_goods_title, "field 'tvFootGoodsTitle'");
    target.tvFootGoodsTitle = finder.castView(view, R.id.tv_foot_goods_title, "field 'tvFootGoodsTitle'");
    view = finder.findRequiredView(source, R.id.linear_foot_goods_clear, "field 'linearFootGoodsClear'");
    target.linearFootGoodsClear = finder.castView(view, R.id.linear_foot_goods_clear, "field 'linearFootGoodsClear'");
    // The list field is looked up by the id swipe_target rather than an id named after the field;
    // SwipeToLoadLayout treats its child with that id as the scrolling content it pulls.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerFootGoods'");
    target.recyclerFootGoods = finder.castView(view, R.id.swipe_target, "field 'recyclerFootGoods'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_fix_width, "field 'tvFixWidth'");
    target.tvFixWidth = finder.castView(view, R.id.tv_fix_width, "field 'tvFixWidth'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    // The loading message text is found under custom_dialog_progress_message, so the layout must
    // contain a view with that id even though the field is named tvLoadingMessage.
    view = finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
    target.tvLoadingMessage = finder.castView(view, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
    view = finder.findRequiredView(source, R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'");
    target.btnEmptyToShopping = finder.castView(view, R.id.btn_empty_to_shopping, "field 'btnEmptyToShopping'");
    view = finder.findRequiredView(source, R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'");
    target.recyclerEmptyRecommend = finder.castView(view, R.id.recycler_empty_recommend, "field 'recyclerEmptyRecommend'");
    view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views, and any later use of one of
    // these fields throws a NullPointerException.
    target.linearLeftBack = null;
    target.tvFootGoodsTitle = null;
    target.linearFootGoodsClear = null;
    target.recyclerFootGoods = null;
    target.mSwipeToLoadLayout = null;
    target.tvFixWidth = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.btnEmptyToShopping = null;
    target.recyclerEmptyRecommend = null;
    target.relativeEmptyBase = null;
  }
}
