package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Same role as the grid list contract, but built on a LinearLayoutManager and exposing a column
 * count and retry button.
 */
public interface LinearListFragmentViews {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    int getColumnCount();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getHeaderLayout();

    RelativeLayout getContentLayout();

    LinearLayout getStatusLayout();

    TextView getCountText();

    TextView getTipText();

    LinearLayout getBottomBar();

    LinearLayout getRetryButton();

    LinearLayout getEmptyLayout();

    Button getRetryButtonClick();
}
