/*
 * Backs a ViewPager with page fragments and titles kept in the adapter's own copies of the
 * caller's lists, so later changes to those lists reach the pager only through another setData
 * call.
 */
package com.lorvanix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their titles; setData may be called again with other fragments, and
 * the pager then rebuilds its pages.
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles = new ArrayList<>(titles);
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares by equals, so a fragment still in the new list keeps its page at its
        // new index. One dropped by setData gives POSITION_NONE, and the state pager destroys that
        // page on the next notifyDataSetChanged.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
