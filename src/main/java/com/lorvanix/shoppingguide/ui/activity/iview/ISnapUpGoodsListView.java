/*
 * Gives a presenter the list with its grid manager and two spacing decorations, the swipe layout,
 * the float counter and back-to-top views, the error and reload views, and the loading views. It
 * also provides the host activity and the intent data, so the presenter needs no other reference
 * to the screen class.
 */
package com.lorvanix.shoppingguide.ui.activity.iview;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

/**
 * The snap-up goods list screen's views, as its presenter reaches them.
 */
public interface ISnapUpGoodsListView {
    SpaceItemDecoration getHeaderDecoration();

    SpaceItemDecoration getFooterDecoration();

    Activity getActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    Intent getIntentData();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * The float layout holds the current and total counter texts along with the back-to-top layout
     * listed below.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatCurrentText();

    TextView getFloatTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
