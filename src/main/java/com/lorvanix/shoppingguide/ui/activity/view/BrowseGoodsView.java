/*
 * Gives a presenter the browsed-goods list with its manager and swipe layout, the loading, error
 * and clear views, and an empty state. The empty state has its own button and a separate
 * recommendation list.
 */
package com.lorvanix.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The browsed goods screen's views, as its presenter reaches them.
 */
public interface BrowseGoodsView {
    Activity getActivity();

    Intent getActivityIntent();

    RecyclerView getRecyclerFootGoods();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearLoading();

    TextView getLoadingMessage();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    /**
     * Separate from the list views, so the presenter can show or hide this area on its own.
     */
    LinearLayout getLinearFootGoodsClear();

    TextView getTvFixWidth();

    RelativeLayout getRelativeEmptyBase();

    Button getBtnEmptyToShopping();

    RecyclerView getRecyclerEmptyRecommend();
}
