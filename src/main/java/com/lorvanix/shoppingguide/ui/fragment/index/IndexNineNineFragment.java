/*
 * Hosts NineNineListFragment pages in a ViewPager under a custom tab strip. inflateView inflates
 * the layout and stores the floating-button views in static fields with static getters, so other
 * classes can reach them without this instance. initViews inflates the tab strip into the tab
 * frame and reads tab names from a string array. It builds one page for each of the first two
 * names and passes the names and pages to a BaseFragmentAdapter on the child fragment manager.
 * Finally it turns each name into a TabItem and links the strip to the pager.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.ui.fragment.NineNineListFragment;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorvanix.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9块9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Found inside the inflated tab strip in initViews rather than bound by annotation.
     */
    private CustomTabLayout tabLayout;
    private BaseFragmentAdapter pagerAdapter;
    private String[] tabNames;
    /**
     * Filled in initViews with one TabItem per tab name.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    /**
     * Holds the pages handed to the adapter; initViews appends two.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    //悬浮按钮布局
    private static TextView currentNumText;
    /**
     * Shared by all instances and reassigned in inflateView, so these hold the views of the most
     * recently inflated instance until the next inflation.
     */
    private static TextView totalNumText;
    private static LinearLayout floatToTopLayout;
    private static LinearLayout floatNumLayout;
    private static RelativeLayout floatBtnLayout;

    /**
     * Returns null until some instance has run inflateView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }


    /**
     * Stores the given string under the "tag" argument key; this class itself never reads that
     * argument back.
     */
    public static IndexNineNineFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {
        // Inflates with attachToRoot false and then adds the result explicitly, so the strip gets
        // layout params from the tab frame and is added once.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_custom_tab_nine, tab, false));
        // The view with this id must be a CustomTabLayout, or the cast throws ClassCastException.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The array needs at least two entries; with fewer, tabNames[1] throws
        // ArrayIndexOutOfBoundsException.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        fragments.add(NineNineListFragment.newInstance(tabNames[0]));
        fragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // The child fragment manager nests the pages under this fragment's lifecycle.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        // Every array entry becomes a title and a TabItem, while pages exist only for the first
        // two. For example, three names give three titles but two pages.
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, fragments);
        viewpager.setAdapter(pagerAdapter);


        for (String item : list) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(item);
            tabItems.add(tabItem);
        }

        tabLayout.setViewPager(viewpager, tabItems);
        // Keeps up to two pages on each side of the current one alive, so both pages stay created
        // while switching tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Rebinds the view the base already bound, reassigning the four annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set first, since every lookup below searches it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        ///悬浮按钮的布局
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // findViewById returns null if the layout lacks the id, and the static getters then return
        // null.
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {

    }
}
