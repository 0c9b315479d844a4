/*
 * Gives a presenter the host activity, the intent data, the web view, the progress bar, the title,
 * and the reload layout with its image.
 */
package com.lorvanix.shoppingguide.ui.activity.iview;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

/**
 * The web page screen's views, as its presenter reaches them.
 */
public interface IWebViewActivityView {
    Activity getActivity();

    Intent getIntentData();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    TextView getTitleView();

    LinearLayout getReloadLayout();

    ImageView getReloadImage();
}
