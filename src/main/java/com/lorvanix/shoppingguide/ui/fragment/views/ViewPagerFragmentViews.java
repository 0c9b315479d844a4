/*
 * Exposes a header logo and search hint, the host activity and fragment, and a HackyViewPager with
 * its CustomTabLayout. A classify GridView and an error layout complete the contract.
 */
package com.lorvanix.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.widget.HackyViewPager;
import com.lorvanix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface ViewPagerFragmentViews {
    LinearLayout getLogoLayout();

    TextView getSearchHintText();

    ImageView getLogoImage();

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getClassifyListView();

    LinearLayout getErrorLayout();
}
