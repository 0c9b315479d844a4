/*
 * Loads the goods of one time-slot page and also drives the shared tab bar, top banner and view
 * pager, reached through static members of DdqActivity. loadData builds the request parameters,
 * runs the call on an io thread and handles the reply on the main thread: tabs are marked, the
 * banner is loaded, the adapter is created on the first success or refilled later, and
 * bindScrollListener attaches scroll handling. initTabs has to run before a reply arrives, because
 * markTabs indexes into the tab list. The scroll listener switches pull-to-refresh on or off from
 * the banner position and keeps the float buttons in step.
 */
package com.lorvanix.shoppingguide.presenter.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorvanix.shoppingguide.adapter.DdqGoodsListAdapter;
import com.lorvanix.shoppingguide.model.DdqGoodsBean;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.model.response.ResponseDdqGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.list.contract.DdqContract;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.fragment.views.LinearListFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.tablayout.TabItem;
import com.lorvanix.shoppingguide.util.DensityUtil;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.ImagePreloader;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.picload.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter for one ddq time-slot tab; type is taken from the view's type tag and names the
 * slot this page loads.
 */
public class DdqPresenter implements DdqContract {
    private DdqGoodsListAdapter adapter;
    private LinearListFragmentViews view;
    private Activity activity;
    /**
     * Page number sent with the request; loadData resets it to 1, and each non-empty reply sets it
     * to 2.
     */
    private int page = 1;
    /**
     * Last visible adapter position, rewritten on every scroll event and on each idle state.
     */
    private int lastPosition;
    private List<DdqGoodsBean> goodsList = new ArrayList<>();
    /**
     * Total from the last successful reply, kept as text for the float buttons; null until a reply
     * with status 0 arrives.
     */
    private String totalCount;
    /**
     * Type sent to the server; it is empty only when mode 70004 meets the activity's first-load
     * marker, otherwise it is this page's own type.
     */
    private String typeParam = "";
    private int type;//限时抢当前type
    /**
     * Five tabs built by initTabs at indices 0 to 4; markTabs reads them by index.
     */
    private List<TabItem> tabs = new ArrayList<>();
    private Context appContext;

    public DdqPresenter(LinearListFragmentViews view) {
        this.view = view;
        activity = view.getActivity();
        appContext = activity.getApplicationContext();
        // The slot type is read once here and never changes for this presenter.
        type = view.getTypeTag();
    }

    /**
     * The empty layout can be absent, so the visibility change is skipped when it is null.
     */
    private void setEmptyVisible(boolean isVisible) {
        if (view.getEmptyLayout() != null) {
            if (isVisible) {
                view.getEmptyLayout().setVisibility(View.VISIBLE);
            } else {
                view.getEmptyLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks every tab from 1 up to the server's current type with the live tip, then hands the
     * whole list to the shared tab layout. For example, type 2 marks tabs 1 and 2 (09:00 and
     * 13:00) and leaves 19:00 with its starting-soon tip, while type 0, 4 or 5 marks none. A tip
     * once set is never reset here, and tabs must already hold an entry at each index up to type.
     */
    private void markTabs(int type) {
        boolean isNotPreview = type != 5;
        boolean isNotTomorrow = type != 4;
        //当前时间段显示
        if (isNotPreview & isNotTomorrow) {
            for (int i = 1; i <= type; i++) {
                tabs.get(i).setTip("正在抢购");
            }
        }
        DdqActivity.tabLayout.setTabs(tabs);
    }

    @Override
    public void initTabs() {
        // Appends the five tabs in index order: yesterday at 0, the three time slots at 1 to 3
        // with a starting-soon tip, and preview at 4. Each call appends five more, so a second
        // call would shift nothing but double the list.
        TabItem item1 = new TabItem();
        item1.setTitle("昨日");
        tabs.add(item1);
        TabItem item2 = new TabItem();
        item2.setTitle("09:00");
        item2.setTip("即将开始");
        tabs.add(item2);
        TabItem item3 = new TabItem();
        item3.setTitle("13:00");
        item3.setTip("即将开始");
        tabs.add(item3);
        TabItem item4 = new TabItem();
        item4.setTitle("19:00");
        item4.setTip("即将开始");
        tabs.add(item4);
        TabItem item5 = new TabItem();
        item5.setTitle("预告");
        tabs.add(item5);
    }


    @Override
    public void loadData(int refreshModel) {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.GONE);
        }
        setEmptyVisible(false);
        if (refreshModel != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        if (refreshModel == 70004) {
            // DdqActivity.currentType is static, so every presenter in the activity sees the same
            // first-load marker.
            if (DdqActivity.currentType == 80000) {
                typeParam = "";
            } else {
                typeParam = type + "";
            }
        } else {
            typeParam = type + "";
        }
        page = 1;
        Map params = new HashMap<>();
        params.put("r", ApiParams.wrap("ddq/list"));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        params.put("type", ApiParams.wrap(typeParam + ""));
        // The network call runs on the io scheduler, and its callbacks are moved to the main
        // thread because each of them touches views.
        ApiClient.create("http://mapi.shopping-guide.example/").getDdqGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqGoods>() {
                    @Override
                    public void call(ResponseDdqGoods response) {
                        if (response != null) {
                            hideLoading();
                            // Status 0 is the only value handled as success; any other status
                            // falls through to the retry branch.
                            if (response.getStatus() == 0) {
                                goodsList = response.getData().getList();
                                totalCount = response.getTotal() + "";
                                int current_type = response.getData().getCurrent_type();
                                long serverTime = response.getData().getServer_time();
                                if (DdqActivity.getTopBanner() != null) {
                                    Glide.with(appContext).load(ImageUrlBuilder.build(response.getData().getUrl(), 40003))
                                            .centerCrop().crossFade().into(DdqActivity.getTopBanner());
                                }
                                // Uses the slot type the server reports as current, not this
                                // page's own type.
                                markTabs(current_type);
                                // Runs once per activity while the marker is 80000: the pager
                                // jumps to the server's current slot, this presenter reloads with
                                // its own type, and the marker moves to 80001. The reload's reply
                                // is posted to the main thread, so it arrives after this callback
                                // finishes; by then the marker has already changed and the block
                                // does not repeat.
                                if (DdqActivity.currentType == 80000) {
                                    DdqActivity.getViewPager().setCurrentItem(current_type);
                                    loadData(70002);
                                    DdqActivity.currentType += 1;
                                }
                                if (goodsList.size() > 0) {
                                    if (adapter != null) {
                                        // The next page to ask for is 2 once page 1 has arrived.
                                        page = 2;
                                        adapter.setData(goodsList, serverTime);
                                        view.getRefreshLayout().setRefreshing(false);
                                        // Load state 6 is one of the states for which the scroll
                                        // listener will not start a load at the list end.
                                        adapter.setLoadState(6);
                                        bindScrollListener();
                                    } else {
                                        if (view.getRefreshLayout() != null) {
                                            page = 2;
                                            // The adapter is created only when a refresh layout
                                            // exists; otherwise the reply is dropped and nothing
                                            // is shown.
                                            adapter = new DdqGoodsListAdapter(activity, goodsList, serverTime);
                                            adapter.setOnItemClickListener(new DdqGoodsListAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // Reads the item through the adapter at click time,
                                                    // so the click follows whatever data a later setData
                                                    // put in. Source type 20011 and the tag mark this
                                                    // page as the origin of the detail screen.
                                                    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                                    intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                                                    intentGoodsDetailBean.setImage(adapter.getItem(position).getImage());
                                                    intentGoodsDetailBean.setFromType(20011);
                                                    intentGoodsDetailBean.setTypeTag("咚咚抢");
                                                    intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                                                    intentGoodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                                                    intentGoodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                                    intentGoodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                                                    intentGoodsDetailBean.setBrandImage(adapter.getItem(position).getPinpai_image());
                                                    intentGoodsDetailBean.setBrandName(adapter.getItem(position).getPinpai_name());
                                                    intentGoodsDetailBean.setGoodsTagNew(adapter.getItem(position).getSf_wenan());
                                                    GoodsDetailNavigator.open(activity, intentGoodsDetailBean);
                                                }
                                            });
                                            view.getRecyclerView().setAdapter(adapter);
                                            view.getRefreshLayout().setRefreshing(false);
                                            adapter.setLoadState(6);
                                            bindScrollListener();
                                        }
                                    }
                                } else {
                                    // A successful reply with no goods shows the empty layout and
                                    // leaves any earlier list in place.
                                    setEmptyVisible(true);
                                }
                            } else {
                                // A non-zero status hides the empty layout and stops the refresh;
                                // the retry view appears only when a refresh layout exists.
                                setEmptyVisible(false);
                                if (view.getRefreshLayout() != null) {
                                    view.getRefreshLayout().setRefreshing(false);
                                    showRetry();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On a failure after the first success, the list is kept and the adapter
                        // is set to state 3; before any success, the retry view is shown instead.
                        hideLoading();
                        e.printStackTrace();
                        if (view.getRefreshLayout() != null) {
                            if (adapter != null) {
                                view.getRefreshLayout().setRefreshing(false);
                                adapter.setLoadState(3);
                            } else {
                                showRetry();
                                LogUtil.debug("setError-->" + type);
                                view.getRefreshLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the error layout and points its reload button at loadData(70002), which hides the
     * error layout again and shows the loading overlay. Each call sets a fresh click listener that
     * replaces the one before.
     */
    public void showRetry() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(70002);
                }
            });
        }
    }

    private void showLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    public void loadMore() {
    }

    public void switchFloatButtons(int newState) {
        ImagePreloader.handleScrollState(newState, view.getFloatNumLayout(), view.getFloatToTopLayout());
    }

    @Override
    public void updateFloatButtons(int lastPosition) {

        // Forwards the last visible position and the server total to the float-button helper;
        // totalCount is null before the first successful reply.
        ImagePreloader.handleScrollPosition(lastPosition, totalCount, 4, view.getFloatButtonLayout(),
                view.getFloatCurrentText(), view.getFloatTotalText(), view.getFloatToTopLayout(), view.getRecyclerView());

    }

    public void bindScrollListener() {
        // Replaces the listener of an earlier load, so each scroll is handled once.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switchFloatButtons(newState);
                //判断顶部背景是否在顶部, 设置上拉刷新狂是否启用
                int topEdge;
                // Converts the banner's on-screen top edge to dp; when there is no banner, -100 is
                // used, which counts as scrolled past.
                View topBanner = DdqActivity.getTopBanner();
                if (topBanner != null) {
                    int[] location = new int[2];
                    topBanner.getLocationOnScreen(location);
                    topEdge = DensityUtil.pxToDp(appContext, location[1]);
                } else {
                    topEdge = -100;
                }
                // Refresh is disabled at 30 dp or less and enabled at 60 dp or more. Between the
                // two it keeps its last setting, so a banner edge at 45 dp changes nothing.
                if (topEdge <= 30) {
                    if (view.getRefreshLayout() != null) {
                        view.getRefreshLayout().setRefreshEnabled(false);
                        view.getRefreshLayout().setRefreshing(false);
                    }
                }
                if (topEdge >= 60) {
                    if (view.getRefreshLayout() != null) {
                        view.getRefreshLayout().setRefreshEnabled(true);
                        view.getRefreshLayout().setRefreshing(false);
                    }
                }
                // At rest, a list with a single item is set to state 2, and reaching the last item
                // (for example last position 20 of 21 items) starts a load only when the state is
                // not 0, 2 or 6. A successful load always sets 6, so this branch passes only after
                // a failed reload has left state 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getLinearLayoutManager().findLastVisibleItemPosition();
                    if (view.getLinearLayoutManager().getItemCount() == 1) {
                        adapter.setLoadState(2);
                    } else if (lastPosition + 1 == view.getLinearLayoutManager().getItemCount()) {
                        if (adapter.getLoadState() != 0
                                && adapter.getLoadState() != 2
                                && adapter.getLoadState() != 6) {
                            adapter.setLoadState(1);
                            adapter.setLoadState(0);
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step refreshes the position and the float buttons, not only idle
                // states.
                lastPosition = view.getLinearLayoutManager().findLastVisibleItemPosition();
                updateFloatButtons(lastPosition);
            }

        });
    }
}
