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
 * Same role as the grid list contract, but built on a LinearLayoutManager and exposing the slot
 * type tag and an error layout with its reload button.
 */
public interface LinearListFragmentViews {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    int getTypeTag();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
