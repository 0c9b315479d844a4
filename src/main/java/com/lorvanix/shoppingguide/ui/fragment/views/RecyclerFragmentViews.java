/*
 * Exposes a recycler view, swipe layout, grid layout manager, floating counter controls, divider
 * and error layout. It also declares reloadData, the only member that asks the implementer to act
 * rather than return a view.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerFragmentViews {
    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    View getDivider();

    LinearLayout getErrorLayout();

    /**
     * Returns nothing; the implementer decides how data is loaded again.
     */
    void reloadData();

    GridLayoutManager getGridLayoutManager();
}
