/*
 * Drives one category page of the today tab. loadLocalData sets up an empty adapter and the paging
 * scroll listener, loadNavigation ties the order buttons to order, and loadBanners asks for page
 * one. Every load goes through request, which sends cid, order and page; its answer either
 * replaces the rows (first page) or appends them, then advances page. loadLocalData has to run
 * before any load, because both answer handlers use the adapter it creates.
 */
package com.lorvanix.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.fragment.contract.TodayCategoryContract;
import com.lorvanix.shoppingguide.ui.fragment.views.RadioGridFragmentViews;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.ImagePreloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A category page of the today tab: the goods of the page's cid in the order of the checked
 * order button, a page at a time as the list reaches its end.
 */
public class TodayCategoryPresenter implements TodayCategoryContract {
    private final RadioGridFragmentViews view;
    private final Activity activity;
    private NormalGoodsListAdapter adapter;
    /**
     * The starting order, and also the one used for any checked id not matched below.
     */
    private String order = "average";
    /**
     * Next page to ask for: loadBanners resets it to 1 and every successful answer adds one.
     */
    private int page = 1;
    /**
     * Null until the first answer; it is updated on every success.
     */
    private String totalCount;

    public TodayCategoryPresenter(RadioGridFragmentViews view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void updateFloatButtons(int position) {
        // Called from onScrolled with the last visible grid position; it uses the total from the
        // latest answer.
        ImagePreloader.handleScrollPosition(position, totalCount, 10, view.getFloatButtonLayout(),
                view.getFloatCurrentText(), view.getFloatTotalText(), view.getFloatToTopLayout(), view.getRecyclerView());
    }

    @Override
    public void loadLocalData() {
        // Starts empty so the grid exists before any answer; request fills it later.
        adapter = new NormalGoodsListAdapter(activity, new ArrayList<GoodsNormalBean>());
        adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GoodsDetailNavigator.open(activity, adapter.getItem(position));
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ImagePreloader.handleScrollState(newState, view.getFloatNumLayout(), view.getFloatToTopLayout());
                // Same gate as the other paged lists: scrolling has stopped, the state is 3, and
                // the last visible item is the last one. Setting 0 blocks repeats until the answer
                // arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getLoadState() == 3
                        && view.getGridLayoutManager().findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setLoadState(0);
                    // Appends, asking for the current value of page.
                    request(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatButtons(view.getGridLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadNavigation() {
        view.getFilterGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including -1, which RadioGroup reports when the check is cleared,
                // falls back to "average".
                if (checkedId == R.id.rbt_order_by_latest) {
                    order = "latest";
                } else if (checkedId == R.id.rbt_order_by_sell) {
                    order = "sell";
                } else if (checkedId == R.id.rbt_order_by_price) {
                    order = "price";
                } else {
                    order = "average";
                }
                // Every change reloads from page one with the loading layer, in the new order.
                loadBanners(70002);
            }
        });
    }

    @Override
    public void loadBanners(int refreshModel) {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(refreshModel == 70002 ? View.VISIBLE : View.GONE);
        // Only page is reset; the old rows stay on screen until the first-page answer replaces
        // them.
        page = 1;
        request(true);
    }

    private void request(final boolean firstPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/category-goods"));
        params.put("cid", ApiParams.wrap(view.getCid()));
        params.put("order", ApiParams.wrap(order));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        ApiClient.create("http://mapi.shopping-guide.example/").getCategoryGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        // an answer that lands after the page's view is gone is dropped
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // For example, a total of 57 is kept as "57" for the float buttons.
                        totalCount = response.getTotal() + "";
                        if (firstPage) {
                            // The first page replaces the rows, so a new order or a refresh never
                            // appends to the old list.
                            adapter.setData(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Advances after every answer, an empty one too. For example, loadBanners
                        // sets 1, the answer makes it 2, and the next scroll load asks for 2.
                        page++;
                        // An empty page stops paging with state 2; otherwise state 3 allows the
                        // next page.
                        adapter.setLoadState(response.getData().isEmpty() ? 2 : 3);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same guard as the success handler: a failure that lands after the view
                        // is gone is ignored.
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // page was not advanced, so a later scroll load retries the same page.
                        adapter.setLoadState(3);
                        // Only a failed first page shows the error layout. A failed later page
                        // just waits for another scroll to the end.
                        if (firstPage) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            view.getActionButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The retry reloads from page one with the loading layer, and
                                    // each failure replaces the click listener.
                                    loadBanners(70002);
                                }
                            });
                        }
                    }
                });
    }
}
