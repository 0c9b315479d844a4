/*
 * Binds three views of a DdqActivity, the tab container, the list title and the back button, to
 * its fields by id, and sets the same three fields back to null in unbind.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;

public class DdqActivity$$ViewBinder<T extends DdqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_ddq_list_title, "field 'tvDdqListTitle'");
    target.tvDdqListTitle = finder.castView(view, R.id.tv_ddq_list_title, "field 'tvDdqListTitle'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
  }

  @Override
  public void unbind(T target) {
    // Only these three fields are cleared; the static view fields DdqActivity fills itself are
    // left as they are.
    target.tab = null;
    target.tvDdqListTitle = null;
    target.linearLeftBack = null;
  }
}
