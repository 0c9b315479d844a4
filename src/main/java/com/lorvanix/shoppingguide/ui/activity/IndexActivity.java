/*
 * Builds six tabs in a fixed order. Each tab is a text label in the bottom bar matched to a
 * fragment at the same index in titles and fragments. Tapping a label and swiping the pager both
 * lead to selectTab, which colours the chosen label. initData swaps the stored app config for the
 * server's copy when the reply's status is 0. Key presses go first to the handler of whichever tab
 * fragment is on screen.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.dao.AppConfigDao;
import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.dao.query.AppConfigQuery;
import com.lorvanix.shoppingguide.model.response.ResponseAppConfig;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.lorvanix.shoppingguide.ui.widget.HackyViewPager;
import com.lorvanix.shoppingguide.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The start: the index tabs in a pager with a bottom bar that selects them; the pager's visible
 * hint starts each tab's lazy load. On start it stores the app config from the API.
 */
public class IndexActivity extends BaseActivity {
    private HackyViewPager viewPager;
    private LinearLayout tabBar;
    /**
     * Kept in step with fragments by addTab; both are handed to the pager adapter as a pair.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Its index order is also the pager's page order and the value stored in each label's tag.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        addTab("今日", IndexTodayNewsFragment.newInstance("今日"));
        addTab("9块9", IndexNineNineFragment.newInstance("9块9"));
        addTab("咚咚抢", new IndexDdqFragment());
        addTab("播报", new IndexBroadcastFragment());
        addTab("购物车", new IndexShopCarFragment());
        addTab("我的", IndexPersonalFragment.newInstance("我的"));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit as large as the tab count keeps every tab's page alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first label at start; no page-change event arrives for the page the pager
        // starts on.
        selectTab(0);
    }

    private void addTab(String title, BaseFragment fragment) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        // Read before the fragment is added, so the tag equals the fragment's index: the first tab
        // gets 0, the sixth gets 5.
        tab.setTag(fragments.size());
        tab.setOnClickListener(this);
        // Zero width with weight 1 shares the bar equally, so each of the six labels takes a
        // sixth.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Labels are matched by child index, which lines up with page index because addTab adds both
     * in the same order.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.theme_color : R.color.text_secondary));
        }
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/app-config"));
        ApiClient.create("http://mapi.guide.example/").getAppConfig(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppConfig>() {
                    @Override
                    public void call(ResponseAppConfig response) {
                        // Any other status leaves the stored config and the first-run flag as they
                        // were.
                        if (response.getStatus() == 0) {
                            AppConfigQuery configDao = new AppConfigDao();
                            // Deleting before inserting replaces the stored config instead of
                            // adding to it.
                            configDao.deleteAll();
                            configDao.insert(response.getData());
                            // Set only after a successful store.
                            PrefsUtil.setFirstRunFlag(IndexActivity.this, 1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged; nothing is shown to the user and
                        // nothing retries it.
                        LogUtil.error("HTTP_ERROR", "app config: " + throwable);
                    }
                });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Passing false jumps to the page without smooth scrolling; onPageSelected then recolours
        // the labels.
        viewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The handler is chosen by the current fragment's type. The 9块9 tab has none, so its keys
        // go straight to the default handling.
        BaseFragment current = fragments.get(viewPager.getCurrentItem());
        boolean handled = false;
        if (current instanceof IndexTodayNewsFragment) {
            handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
        } else if (current instanceof IndexShopCarFragment) {
            handled = IndexShopCarFragment.onKeyBack(keyCode, event);
        } else if (current instanceof IndexPersonalFragment) {
            handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
        } else if (current instanceof IndexBroadcastFragment) {
            handled = IndexBroadcastFragment.isNotBackKey(keyCode, event);
        } else if (current instanceof IndexDdqFragment) {
            handled = IndexDdqFragment.isNotBackKey(keyCode, event);
        }
        // The default handling, and so the usual back behaviour, runs only when the tab's handler
        // returns false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
