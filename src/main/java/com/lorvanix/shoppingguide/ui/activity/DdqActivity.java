/*
 * Shows five pages of DdqGoodsListFragment in a pager, driven by a custom tab strip with five
 * labelled tabs, and asks a DdqPresenter for data once the screen is built. Several views,
 * including the pager, the tab strip, the banner and the floating-button parts, are kept in static
 * fields and exposed through static getters, so other classes can reach them without an instance.
 * Those statics are written only in initView, stay null until it runs, and hold the views of the
 * most recent instance even after that activity finishes. currentType is also static, and it is
 * read from the launching intent.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.presenter.apresenter.DdqPresenter;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IDdqPresenter;
import com.lorvanix.shoppingguide.ui.activity.view.DdqView;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.ui.fragment.DdqGoodsListFragment;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.widget.HackyViewPager;
import com.lorvanix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorvanix.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

public class DdqActivity extends BaseActivity implements DdqView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_ddq_list_title)
    TextView tvDdqListTitle;
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Static, so it is shared by every instance and overwritten by each call to initView.
     */
    private static HackyViewPager viewPager;
    public static CustomTabLayout tabLayout;
    public static ImageView topBanner;

    private BaseFragmentAdapter adapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<TabItem> tabItems = new ArrayList<TabItem>();
    private IDdqPresenter presenter;
    private static TextView numCurrentText;
    private static TextView numTotalText;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Public and static: set from the intent extra "currentType" in initView, falling back to
     * 80000 when the extra is absent.
     */
    public static int currentType;

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    public static ImageView getTopBanner() {
        return topBanner;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getNumCurrentText() {
        return numCurrentText;
    }

    public static TextView getNumTotalText() {
        return numTotalText;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields annotated with @Bind, the title, the back button and the tab frame,
        // which initView uses.
        ButterKnife.bind(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        currentType = intent.getIntExtra("currentType", 80000);
        numCurrentText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        numTotalText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        topBanner = (ImageView) findViewById(R.id.image_ddq_top_banner);

        tvDdqListTitle.setText("咚咚抢-每日三场 限时疯抢");

        linearLeftBack.setOnClickListener(this);

        // The tab layout is inflated with the tab frame as parent but not attached, so its layout
        // params come from the frame, and addView then attaches it. The CustomTabLayout is then
        // found inside that frame.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_custom_tab_ddq, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // Pages are added in this order, with arguments 5, 1, 2, 3, 4. Page i pairs with tabItems
        // entry i, so the first tab shows the fragment built with 5 and the last tab the one built
        // with 4.
        fragments.add(DdqGoodsListFragment.newInstance(5));
        fragments.add(DdqGoodsListFragment.newInstance(1));
        fragments.add(DdqGoodsListFragment.newInstance(2));
        fragments.add(DdqGoodsListFragment.newInstance(3));
        fragments.add(DdqGoodsListFragment.newInstance(4));

        // Nothing is ever added to this list, and it reaches the adapter empty; the tab strip
        // takes its labels from tabItems instead.
        ArrayList<String> strings = new ArrayList<String>();

        // The first and last tabs carry only a title, while the middle three also set a tip line.
        TabItem item1 = new TabItem();
        item1.setTitle("昨日");
        tabItems.add(item1);

        TabItem item2 = new TabItem();
        item2.setTitle("09:00");
        item2.setTip("正在抢购");
        tabItems.add(item2);

        TabItem item3 = new TabItem();
        item3.setTitle("13:00");
        item3.setTip("即将开始");
        tabItems.add(item3);

        TabItem item4 = new TabItem();
        item4.setTitle("19:00");
        item4.setTip("即将开始");
        tabItems.add(item4);

        TabItem item5 = new TabItem();
        item5.setTitle("预告");
        tabItems.add(item5);

        // The adapter gets the fragment list, and the pager gets the adapter, before the tab strip
        // is attached to the pager.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(strings, fragments);
        viewPager.setAdapter(adapter);

        // Must follow setAdapter, since the tab strip reads the pager's pages; the five tab items
        // match the five fragments one to one.
        tabLayout.setViewPager(viewPager, tabItems);
        // With five pages, a limit of 5 covers the at most four pages on either side of any page,
        // so no page is ever destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
        // Data is requested here instead of in loadData; the presenter must already exist, so
        // initPresenter has to have run before initView.
        presenter.requestData();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenter(this);
    }

    /**
     * Left empty because the request is made at the end of initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_ddq;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back control is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
