/*
 * Pages through goods in one price range for a list page. The constructor maps the page tag to a
 * range value; loadFirstPage fetches page 1 and creates or refills the adapter, then binds a
 * scroll listener that calls loadMore when the list end is reached at rest. loadMore appends the
 * next page and moves the page counter forward. The adapter, page counter and total are shared by
 * all these callbacks, and the listener is bound only after an adapter exists, so loadMore always
 * finds one.
 */
package com.lorvanix.shoppingguide.presenter.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.list.contract.PriceRangeContract;
import com.lorvanix.shoppingguide.ui.fragment.views.ListFragmentViews;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.ImagePreloader;
import com.lorvanix.shoppingguide.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PriceRangePresenter implements PriceRangeContract {
    private NormalGoodsListAdapter adapter;
    /**
     * Next page to request: 1 for a first load, 2 after it succeeds, then one more after each
     * non-empty extra page.
     */
    private int page = 1;
    private int lastPosition;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    private ListFragmentViews view;
    private Activity activity;
    /**
     * rangeParam stays null for any tag other than the two mapped ones, and null + "" then sends
     * the text "null".
     */
    private String priceRange, rangeParam;
    private String totalCount;

    public PriceRangePresenter(ListFragmentViews view) {
        this.view = view;
        activity = view.getActivity();
        priceRange = view.getPageTag();
        // The "9.9包邮" tag maps to range 0-10 and the "19.9包邮" tag maps to range 10-20.
        if (priceRange.equals("9.9包邮")) {
            rangeParam = "0-10";
        } else if (priceRange.equals("19.9包邮")) {
            rangeParam = "10-20";
        }
    }

    @Override
    public void loadFirstPage() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.GONE);
        }
        page = 1;
        Map params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/price-range"));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        params.put("range", ApiParams.wrap(rangeParam + ""));
        ApiClient.create("http://mapi.shopping-guide.example/").getPriceRangeGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response != null) {
                            // Status 0 counts as success; an empty list is still handed to the
                            // adapter, with no empty-view branch.
                            if (response.getStatus() == 0) {
                                goodsList = response.getData();
                                totalCount = response.getTotal() + "";
                                if (adapter != null) {
                                    page = 2;
                                    adapter.setData(goodsList);
                                    view.getRefreshLayout().setRefreshing(false);
                                    // State 3 is not one of the states the scroll listener blocks,
                                    // so reaching the end can start loadMore.
                                    adapter.setLoadState(3);
                                    // Called on every successful refresh; it replaces the
                                    // earlier scroll listener.
                                    bindScrollListener();
                                } else {
                                    if (view.getRefreshLayout() != null) {
                                        page = 2;
                                        adapter = new NormalGoodsListAdapter(activity, goodsList);
                                        adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Builds the detail request from the clicked item
                                                // and tags it with source type 20008.
                                                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                                intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                                                intentGoodsDetailBean.setImage(adapter.getItem(position).getImage());
                                                intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                                                intentGoodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                                                intentGoodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                                intentGoodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                                                intentGoodsDetailBean.setFromType(20008);
                                                GoodsDetailNavigator.open(activity, intentGoodsDetailBean);
                                            }
                                        });
                                        view.getRecyclerView().setAdapter(adapter);
                                        view.getRefreshLayout().setRefreshing(false);
                                        adapter.setLoadState(3);
                                        bindScrollListener();
                                    }
                                }
                            } else {
                                // A non-zero status stops the refresh and shows retry, but only
                                // when a refresh layout exists.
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
                        // A failure after the first success keeps the list with state 3, while
                        // before any success it shows the retry view.
                        e.printStackTrace();
                        if (view.getRefreshLayout() != null) {
                            if (adapter != null) {
                                view.getRefreshLayout().setRefreshing(false);
                                adapter.setLoadState(3);
                            } else {
                                showRetry();
                                view.getRefreshLayout().setRefreshing(false);
                            }
                        }
                    }
                });
    }


    /**
     * Shows the error layout and points the reload button at loadFirstPage, replacing any earlier
     * click listener.
     */
    public void showRetry() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFirstPage();
                }
            });
        }
    }


    /**
     * Requests the current page without resetting it. A non-empty reply appends and sets state 3.
     * An empty reply sets state 2, which stops further end-of-list loads. A failure sets state 3
     * and leaves page unchanged, so if page 2 fails, the next end reach asks for page 2 again.
     */
    public void loadMore() {
        Map params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/price-range"));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        params.put("range", ApiParams.wrap(rangeParam + ""));
        ApiClient.create("http://mapi.shopping-guide.example/").getPriceRangeGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (response != null) {
                            if (response.getData().size() > 0) {
                                totalCount = response.getTotal() + "";
                                adapter.setLoadState(3);
                                goodsList = response.getData();
                                adapter.addData(goodsList);
                                // page moves forward only after the items are appended, which is
                                // why a failed request repeats the same page.
                                page++;
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.debug("HTTP_ERROR", "异常");
                        e.printStackTrace();
                        adapter.setLoadState(3);
                    }
                });
    }

    public void switchFloatButtons(int newState) {
        ImagePreloader.handleScrollState(newState, view.getFloatNumLayout(), view.getFloatToTopLayout());
    }

    public void bindScrollListener() {
        // Each call replaces the listener of an earlier load, so each scroll is handled once.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switchFloatButtons(newState);
                // At rest with the last item visible, a load starts unless the state is 0 or 2.
                // The adapter moves through state 1 to state 0 before the request, and state 0
                // blocks repeat triggers until the reply sets 3 or 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = view.getLayoutManager().findLastVisibleItemPosition();
                    // A list with a single item is set straight to state 2, which disables loading
                    // more.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        adapter.setLoadState(2);
                    } else if (lastPosition + 1 == view.getLayoutManager().getItemCount()) {
                        if (adapter.getLoadState() != 0
                                && adapter.getLoadState() != 2) {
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
                lastPosition = view.getLayoutManager().findLastVisibleItemPosition();
                updateFloatButtons(lastPosition);
            }

        });
    }

    @Override
    public void updateFloatButtons(int lastPosition) {

        // Passes the last visible position and the server total to the shared float-button helper,
        // which here gets 10 where the ddq page passes 4.
        ImagePreloader.handleScrollPosition(lastPosition, totalCount, 10, view.getFloatButtonLayout(),
                view.getFloatCurrentText(), view.getFloatTotalText(), view.getFloatToTopLayout(), view.getRecyclerView());

    }
}
