package com.lorvanix.shoppingguide.ui.activity.view;

import android.app.Activity;

/**
 * The ddq screen, as its presenter reaches it.
 */
public interface DdqView {
    /**
     * Only the activity is exposed to the presenter.
     */
    Activity getActivity();
}
