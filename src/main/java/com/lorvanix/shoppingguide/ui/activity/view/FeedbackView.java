package com.lorvanix.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.shoppingguide.ui.widget.CleanableEditText;

/**
 * The feedback screen's inputs, as its presenter reaches them.
 */
public interface FeedbackView {
    Activity getActivity();

    /**
     * A CleanableEditText, so it shows its own clear mark while it holds text.
     */
    CleanableEditText getEdtFeedbackEmail();

    EditText getEdtFeedbackDetail();

    TextView getTvFeedbackDetailLength();
}
