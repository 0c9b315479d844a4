/*
 * Loads the snap-up goods for the title extra twenty at a time into a grid, starting from page one
 * on a load and appending later pages. page holds the next page to ask for. The adapter's load
 * state gates paging: 3 lets the scroll listener start a load and 0 marks one in flight. The
 * adapter and the scroll listener are created once, on the first successful load; later loads only
 * replace the adapter's data.
 */
package com.lorvanix.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.apresenter.ipresenter.ISnapUpGoodsListPresenter;
import com.lorvanix.shoppingguide.ui.activity.iview.ISnapUpGoodsListView;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.ImagePreloader;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The snap-up goods grid of the screen's title: 70002 is the first load (with the loading layer),
 * 70001 a refresh; the next page loads when the list rests at its end, until a page comes back
 * empty (load state 2).
 */
public class SnapUpGoodsListPresenter implements ISnapUpGoodsListPresenter {
    private final ISnapUpGoodsListView view;
    private final Activity activity;
    private final String title;
    private NormalGoodsListAdapter adapter;
    private int page = 1;
    /**
     * Null until the first successful answer; it is passed as-is to
     * ImagePreloader.handleScrollPosition.
     */
    private String totalCount;

    public SnapUpGoodsListPresenter(ISnapUpGoodsListView view) {
        this.view = view;
        activity = view.getActivity();
        // Read once here and sent with every request.
        title = view.getIntentData().getStringExtra("title");
    }

    @Override
    public void loadData(int refreshModel) {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingMessageView().setText("加载中...");
        view.getLoadingLayout().setVisibility(refreshModel == 70002 ? View.VISIBLE : View.GONE);
        // Reset before request() reads it, so this load asks for page 1.
        page = 1;
        request().subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods response) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                // A nonzero status shows the retry layout even when a list is already on screen,
                // unlike a thrown error below.
                if (response.getStatus() != 0) {
                    showRetry();
                    return;
                }
                // For example, a total of 57 is kept as "57".
                totalCount = response.getTotal() + "";
                // Page 1 has just been loaded, so the next page to ask for is 2.
                page = 2;
                // Only the first success creates the adapter and adds the scroll listener, so
                // later loads never register a second listener.
                if (adapter == null) {
                    adapter = new NormalGoodsListAdapter(activity, response.getData());
                    adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            GoodsDetailNavigator.open(activity, adapter.getItem(position));
                        }
                    });
                    view.getRecyclerView().setAdapter(adapter);
                    bindScrollListener();
                } else {
                    adapter.setData(response.getData());
                }
                // State 3 lets the next page load once the list rests at its end.
                adapter.setLoadState(3);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                // A failed refresh keeps the list already shown; the retry layout appears only
                // when nothing was ever loaded.
                if (adapter == null) {
                    showRetry();
                }
            }
        });
    }

    private void showRetry() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs as a first load with the loading layer. Each call replaces the
                // previous click listener.
                loadData(70002);
            }
        });
    }

    private void loadMore() {
        request().subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods response) {
                // Null or empty data ends paging with state 2 and leaves page unchanged.
                if (response.getData() != null && response.getData().size() > 0) {
                    totalCount = response.getTotal() + "";
                    adapter.addData(response.getData());
                    adapter.setLoadState(3);
                    // For example, after page 2 arrives, page becomes 3 for the next request.
                    page++;
                } else {
                    adapter.setLoadState(2);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Setting the state back to 3 lets the next rest at the end retry the same page,
                // because page was not advanced.
                adapter.setLoadState(3);
            }
        });
    }

    /**
     * page is read when this is called, so the request number is fixed at that moment. The
     * returned Observable does no network work until it is subscribed, then runs on the io
     * scheduler and delivers on the main thread.
     */
    private Observable<ResponseGoods> request() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/snap-up"));
        params.put("title", ApiParams.wrap(title));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        return ApiClient.create("http://mapi.shopping-guide.example/").getSnapUpGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void bindScrollListener() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ImagePreloader.handleScrollState(newState, view.getFloatNumLayout(), view.getFloatToTopLayout());
                // Requires all three: scrolling has stopped, the last visible position plus one
                // equals the item count (for example 19 + 1 == 20), and the state is 3. Setting 0
                // next blocks a second trigger until the answer arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && view.getLayoutManager().findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && adapter.getLoadState() == 3) {
                    adapter.setLoadState(0);
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step with the last visible position and the latest total.
                ImagePreloader.handleScrollPosition(view.getLayoutManager().findLastVisibleItemPosition(),
                        totalCount, 10, view.getFloatButtonLayout(), view.getFloatCurrentText(),
                        view.getFloatTotalText(), view.getFloatToTopLayout(), view.getRecyclerView());
            }
        });
    }
}
