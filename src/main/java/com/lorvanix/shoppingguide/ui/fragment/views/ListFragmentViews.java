/*
 * Lets list logic reach the host activity, a recycler view with a grid layout manager and a swipe
 * layout, plus floating counter and back-to-top controls. It also exposes an error layout with its
 * reload button and a page tag string, all without a concrete fragment type.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;

public interface ListFragmentViews {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Unlike the linear-list contract, identifies the page by a String instead of an int type tag.
     */
    String getPageTag();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

}
