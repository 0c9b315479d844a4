/*
 * Gives grid-list logic the host activity, recycler view, grid layout manager and swipe layout,
 * and the floating counter with its back-to-top layout. It also exposes a radio filter group with
 * an order layout, plus error and loading layouts, an action button and a divider. A category
 * value comes back as a string from getCid.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * Radio grid screen contract; adds a loading layout and a divider view on top of the radio list
 * members.
 */
public interface RadioGridFragmentViews {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCid();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    /**
     * A RadioGroup exposed under the filter name, next to the order layout.
     */
    RadioGroup getFilterGroup();

    LinearLayout getOrderLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getActionButton();

    View getDivider();

}
