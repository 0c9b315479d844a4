/*
 * Binds the six views of the feedback form to a FeedbackActivity's fields by id: back button,
 * title, email field, detail field, length label and commit button. unbind sets the same six
 * fields back to null. If any id is missing, or a view has the wrong type, bind throws and names
 * the field in its message.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.widget.CleanableEditText;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
    target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    // castView narrows the view to the field's declared type, CleanableEditText, so the layout
    // must use that widget under this id.
    view = finder.findRequiredView(source, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    target.edtFeedbackEmail = finder.castView(view, R.id.edt_feedback_email, "field 'edtFeedbackEmail'");
    view = finder.findRequiredView(source, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
    target.edtFeedbackDetail = finder.castView(view, R.id.edt_feedback_detail, "field 'edtFeedbackDetail'");
    view = finder.findRequiredView(source, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
    target.tvFeedbackDetailLength = finder.castView(view, R.id.tv_feedback_detail_length, "field 'tvFeedbackDetailLength'");
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    target.btnFeedbackCommit = finder.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the getters on the activity return null for these views.
    target.linearLeftBack = null;
    target.tvTopTitle = null;
    target.edtFeedbackEmail = null;
    target.edtFeedbackDetail = null;
    target.tvFeedbackDetailLength = null;
    target.btnFeedbackCommit = null;
  }
}
