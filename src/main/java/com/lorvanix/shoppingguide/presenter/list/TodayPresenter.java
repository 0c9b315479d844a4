/*
 * Builds the today page's tab strip and header. setupTabs creates the fixed first tab and its
 * fragment, installs the fragment adapter on the view pager, then calls loadClassify. loadClassify
 * adds the remaining tabs, either from the stored classify table when the prefs state is 1, or
 * from the classify API, whose data replaces the table and sets that state. setupTabs must run
 * first because later calls use its adapter. tabTitles and tabFragments are parallel lists with
 * the fixed tab at index 0, and every rebuild trims them, appends one entry per classify and
 * pushes both to the adapter. loadLogo, loadHotSearch and refreshAdapter fill other parts of the
 * view.
 */
package com.lorvanix.shoppingguide.presenter.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorvanix.shoppingguide.dao.AppConfigDao;
import com.lorvanix.shoppingguide.dao.ClassifyDao;
import com.lorvanix.shoppingguide.dao.query.AppConfigQuery;
import com.lorvanix.shoppingguide.dao.query.ClassifyQuery;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.adapter.ClassifyPagerAdapter;
import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.model.HotSearchBean;
import com.lorvanix.shoppingguide.model.db.App_Config;
import com.lorvanix.shoppingguide.model.db.Today_Classify;
import com.lorvanix.shoppingguide.model.response.ResponseHotSearch;
import com.lorvanix.shoppingguide.model.response.ResponseTodayClassify;
import com.lorvanix.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.lorvanix.shoppingguide.ui.fragment.TodayNewsArrivalFragment;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.views.ViewPagerFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.tablayout.TabItem;
import com.lorvanix.shoppingguide.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;


public class TodayPresenter {
    private ViewPagerFragmentViews view;
    private Activity activity;
    private Context context;
    /**
     * Rebuilt from tabTitles after each change and handed to the tab layout together with the view
     * pager.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Parallel to tabTitles: the fragment at each index belongs to the title at the same index.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Guards loadClassify against overlapping loads. It is set when a load starts and cleared on
     * each exit of the stored path and of the network result and error handlers.
     */
    private boolean loading = false;
    private List<String> tabTitles = new ArrayList<>();
    private List<Today_Classify> classifies = new ArrayList<>();
    private App_Config appConfig;
    private AppConfigQuery appConfigDao;
    private ClassifyQuery classifyDao;
    /**
     * Hot search words from the last response that had data; only the first entry is shown, as the
     * search hint.
     */
    private ArrayList<HotSearchBean> hotSearchList;
    private ClassifyPagerAdapter classifyAdapter;


    /**
     * The view's host activity must be available at construction. Its application context is used
     * for Glide and for the prefs state.
     */
    public TodayPresenter(ViewPagerFragmentViews view) {
        this.view = view;
        this.activity = view.getHostActivity();
        this.context = activity.getApplicationContext();
        this.appConfigDao = new AppConfigDao();
        this.classifyDao = new ClassifyDao();
    }

    /**
     * Rebuilds the tabs from the stored table when the classify request fails. With stored rows,
     * it drops every title except the fixed one and every fragment that isn't a
     * TodayNewsArrivalFragment, then appends one tab per row. With an empty table the current tabs
     * stay. In both cases the pager returns to page 0, the error layout is hidden, and the adapter
     * and tab layout are refreshed.
     */
    private void refreshTabs() {
        classifies = classifyDao.query("id=id", "id");
        if (classifies.size() > 0) {
            Iterator<String> itTabTitles = tabTitles.iterator();
            while (itTabTitles.hasNext()) {
                String todayTabName = itTabTitles.next();
                // Titles are filtered by text here and fragments by type below. The two lists stay
                // index-aligned as long as only the fixed tab has that title and that fragment
                // type.
                if (todayTabName.equals("上新")) {
                } else {
                    LogUtil.debug("todayTabName-->" + todayTabName);
                    itTabTitles.remove();
                }
            }

            Iterator<BaseFragment> itBaseFragment = tabFragments.iterator();
            while (itBaseFragment.hasNext()) {
                BaseFragment todayTabFm = itBaseFragment.next();
                if (todayTabFm instanceof TodayNewsArrivalFragment) {
                    LogUtil.debug("todayTabName-->" + todayTabFm.tag);
                } else {
                    itBaseFragment.remove();
                }
            }
            for (Today_Classify classify : classifies) {
                tabTitles.add(classify.getTitle());
                tabFragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                LogUtil.debug("todayTabName--add-->" + classify.getTitle());
            }
        }
        view.getViewPager().setCurrentItem(0, true);
        view.getErrorLayout().setVisibility(View.GONE);
        fragmentAdapter.setData(tabTitles, tabFragments);
        //初始化TabItem数据源
        tabItems = new ArrayList<>();
        for (String tabName : tabTitles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        // Clears the flag so a later loadClassify call can start.
        loading = false;
    }


    /**
     * Uses the logo of the first config row. With no row, the whole logo layout is hidden instead
     * of leaving an empty image.
     */
    public void loadLogo() {
        if (appConfigDao.query("id=id", "id").size() > 0) {
            appConfig = appConfigDao.query("id=id", "id").get(0);
            LogUtil.debug("app_logo---->" + appConfig.getApp_logo());
            Glide.with(context).load(appConfig.getApp_logo()).centerCrop().crossFade().into(view.getLogoImage());
        } else {
            view.getLogoLayout().setVisibility(View.GONE);
        }
    }

    public void loadHotSearch() {
        Map<String, Object> hotSearchParams = new HashMap<>();
        // The route goes under key r, and ApiParams.build turns the map into the request
        // parameters for this activity.
        hotSearchParams.put("r", ApiParams.wrap("home/search-words"));
        // The request runs on the io scheduler. The result and error callbacks
        // then update views on the main thread.
        ApiClient.create("http://mapi.shop.example/").getHotSearchWords(ApiParams.build(hotSearchParams, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // A null response is ignored, and an empty data list leaves the hint
                    // unchanged. The cast requires getData to return an ArrayList.
                    public void onResult(ResponseHotSearch response) {
                        if (response != null) {
                            if (response.getData().size() > 0) {
                                hotSearchList = (ArrayList<HotSearchBean>) response.getData();
                                view.getSearchHintText().setText(hotSearchList.get(0).getDescribe());
                            }
                        }
                    }

                    // The raw Action1 receives an Object, so call casts it and forwards it to the
                    // typed handler.
                    @Override
                    public void call(Object o) {
                        onResult((ResponseHotSearch) o);
                    }
                }, new Action1() {
                    // Errors are only printed; the search hint keeps whatever text it already had.
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }


    /**
     * Must run once before loadClassify, which uses the fragmentAdapter created here from the
     * fragment's child fragment manager. It starts with only the fixed tab, so the pager has a
     * page before any classifies arrive.
     */
    public void setupTabs() {
        tabTitles.add("上新");
        TodayNewsArrivalFragment fragNewsArrival = TodayNewsArrivalFragment.newInstance(tabTitles.get(0));
        tabFragments.add(fragNewsArrival);
        //初始化
        fragmentAdapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
        fragmentAdapter.setData(tabTitles, tabFragments);
        view.getViewPager().setAdapter(fragmentAdapter);

        //初始化TabItem数据源
        tabItems = new ArrayList<>();
        for (String tabName : tabTitles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        // Keeps up to ten pages on each side of the current one alive, so tab fragments aren't
        // torn down while swiping across the classify tabs.
        view.getViewPager().setOffscreenPageLimit(10);
        //加载分类
        loadClassify();
    }

    /**
     * Returns at once while a load is running. Prefs state 1, which the network path sets after
     * storing classifies, makes tabs build synchronously from the table; any other state fetches
     * from the server. Example: on first launch, a status-0 response with 5 classifies gives 6
     * tabs and sets state 1, so the next call reads the 5 stored rows instead of the network.
     */
    public void loadClassify() {
        if (!loading) {
            view.getViewPager().setCurrentItem(0, true);
            loading = true;
            if (PrefsUtil.getClassifyState(context) == 1) {
                //先去数据表里拉取数据
                classifies = classifyDao.query("id=id", "id");
                if (classifies.size() > 0) {
                    // Every tab after the fixed first one is removed before the stored ones are added.
                    while (tabTitles.size() > 1) {
                        LogUtil.debug("todayTabName--remove-1->" + tabTitles.remove(1));
                        tabFragments.remove(1);
                    }

                    for (Today_Classify classify : classifies) {
                        tabTitles.add(classify.getTitle());
                        tabFragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                    }
                }
                // Also reached with an empty table, in which case the current tabs are pushed to
                // the adapter again unchanged.
                view.getErrorLayout().setVisibility(View.GONE);
                fragmentAdapter.setData(tabTitles, tabFragments);
                //初始化TabItem数据源
                tabItems = new ArrayList<>();
                for (String tabName : tabTitles) {
                    TabItem tabItem = new TabItem();
                    tabItem.setTitle(tabName);
                    tabItems.add(tabItem);
                }
                view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                loading = false;
            } else {
                //从网络获取分类并更新本地数据
                Map<String, Object> classifyParams = new HashMap<>();
                classifyParams.put("r", ApiParams.wrap("home/classify"));
                ApiClient.create("http://mapi.shop.example/").getTodayClassify(ApiParams.build(classifyParams, activity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            public void onResult(ResponseTodayClassify response) {
                                if (response != null) {
                                    // Only status 0 is accepted. Any other status, or a null
                                    // response, just clears loading and leaves the tabs and the
                                    // stored table as they were.
                                    if (response.getStatus() == 0) {
                                        LogUtil.debug("todayTabName--size-0-0>" + tabTitles.size());
                                        Iterator<String> itTabTitles = tabTitles.iterator();
                                        while (itTabTitles.hasNext()) {
                                            String todayTabName = itTabTitles.next();
                                            if (todayTabName.equals("上新")) {
                                            } else {
                                                LogUtil.debug("todayTabName-->" + todayTabName);
                                                itTabTitles.remove();
                                            }
                                        }

                                        Iterator<BaseFragment> itBaseFragment = tabFragments.iterator();
                                        while (itBaseFragment.hasNext()) {
                                            BaseFragment todayTabFm = itBaseFragment.next();
                                            if (todayTabFm instanceof TodayNewsArrivalFragment) {
                                                LogUtil.debug("todayTabName-->" + todayTabFm.tag);
                                            } else {
                                                itBaseFragment.remove();
                                            }
                                        }
                                        LogUtil.debug("todayTabName--size-0-1>" + tabTitles.size());
                                        // The table is replaced as a whole and the state set to 1
                                        // before the tabs are built, so later loadClassify calls
                                        // take the stored path.
                                        classifies = response.getData();
                                        classifyDao.deleteAll();
                                        classifyDao.insertAll(classifies);
                                        PrefsUtil.setClassifyState(context, 1);
                                        for (Today_Classify classify : classifies) {
                                            tabTitles.add(classify.getTitle());
                                            tabFragments.add(TodayCategoryFragment.newInstance(classify.getTitle(), classify.getCid()));
                                        }
                                        view.getErrorLayout().setVisibility(View.GONE);
                                        fragmentAdapter.setData(tabTitles, tabFragments);
                                        //初始化TabItem数据源
                                        tabItems = new ArrayList<>();
                                        for (String tabName : tabTitles) {
                                            TabItem tabItem = new TabItem();
                                            tabItem.setTitle(tabName);
                                            tabItems.add(tabItem);
                                        }
                                        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                                        loading = false;
                                    } else {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                            }

                            @Override
                            public void call(Object o) {
                                onResult((ResponseTodayClassify) o);
                            }
                        }, new Action1() {
                            public void onError(Throwable throwable) {
                                // After a request failure the tabs are rebuilt from whatever the
                                // table holds, and refreshTabs also clears loading.
                                refreshTabs();
                                throwable.printStackTrace();
                                LogUtil.info("HTTP_ERROR", "异常");
                                loading = false;
                            }

                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }
                        });
            }

        }
    }

    /**
     * Creates a new adapter on each call from the shared tabTitles list and the pager's current
     * page index, then installs it on the classify list view.
     */
    public void refreshAdapter() {
        //初始化Adapter
        classifyAdapter = new ClassifyPagerAdapter(context, tabTitles, view.getViewPager().getCurrentItem());
        view.getClassifyListView().setAdapter(classifyAdapter);
        classifyAdapter.notifyDataSetChanged();
    }
}
