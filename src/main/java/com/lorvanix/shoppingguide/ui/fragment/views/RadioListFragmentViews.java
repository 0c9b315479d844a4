/*
 * Gives list logic the host activity, a page tag, a radio group, and a recycler view with a grid
 * layout manager and swipe layout. It also exposes top, header, bottom and footer layouts, title
 * and subtitle texts, an empty layout and an action button.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;

public interface RadioListFragmentViews {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getPageTag();

    /**
     * The one radio control in this contract.
     */
    RadioGroup getRadioGroup();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getTopLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getBottomLayout();

    LinearLayout getFooterLayout();

    LinearLayout getEmptyLayout();

    Button getActionButton();
}
