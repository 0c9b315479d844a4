/*
 * Turns the rows of the history DAO into goods list rows and shows them. With no history, it shows
 * the empty layout and fills it with one page of recommended goods from the server. fetchGoods
 * builds a new adapter on every call, so a refresh or a clear replaces the whole list. On a first
 * load, the loading layer stays up until the history is shown or the recommend request ends. A
 * failed request offers a reload that runs fetchGoods again as a first load.
 */
package com.lorvanix.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.view.View;

import com.lorvanix.shoppingguide.adapter.GoodsDetailRecommendAdapter;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.dao.GoodsHistoryDaoImpl;
import com.lorvanix.shoppingguide.dao.contract.GoodsHistoryDao;
import com.lorvanix.shoppingguide.model.GoodsDetailBean;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IBrowseGoodsPresenter;
import com.lorvanix.shoppingguide.ui.activity.view.BrowseGoodsView;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Browsed goods: the history newest first; without any, the empty state with recommended goods.
 * 70002 is the first load (with the loading layer), 70001 a refresh.
 */
public class BrowseGoodsPresenter implements IBrowseGoodsPresenter {
    private final BrowseGoodsView view;
    private final Activity activity;
    /**
     * Each presenter has its own DAO; its rows are GoodsDetailBean and are mapped to list beans
     * below.
     */
    private final GoodsHistoryDao historyDao = new GoodsHistoryDaoImpl();

    public BrowseGoodsPresenter(BrowseGoodsView view) {
        this.view = view;
        this.activity = view.getActivity();
    }

    @Override
    public void fetchGoods(int refreshModel) {
        // Hides the error layout left by an earlier failed recommend request before starting
        // again.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLoadingMessage().setText("加载中...");
        // Only a first load shows the loading layer; a refresh shows just the swipe layout's
        // spinner, which is stopped below.
        view.getLinearLoading().setVisibility(refreshModel == 70002 ? View.VISIBLE : View.GONE);
        List<GoodsNormalBean> goods = new ArrayList<>();
        // The query runs on the calling thread, ordered by descending id, so the row with the
        // highest id comes first.
        for (GoodsDetailBean detail : historyDao.query("id=id", "id DESC")) {
            GoodsNormalBean bean = new GoodsNormalBean();
            bean.setId(detail.getId());
            bean.setImage(detail.getImage());
            bean.setTitle(detail.getTitle());
            bean.setPrice(detail.getPrice());
            bean.setCoupon_value(detail.getQuan_price());
            bean.setSell_num(detail.getSell_num());
            goods.add(bean);
        }
        // A new adapter on each call means no stale rows remain after a clear or a refresh.
        final NormalGoodsListAdapter adapter = new NormalGoodsListAdapter(activity, goods);
        // The paged lists set state 2 when a page comes back empty. Here the whole history is read
        // at once, so there is nothing more to fetch.
        adapter.setLoadState(2);
        adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GoodsDetailNavigator.open(activity, adapter.getItem(position));
            }
        });
        view.getRecyclerFootGoods().setAdapter(adapter);
        // The history is local, so the refresh is finished here even while the recommend request
        // is still running.
        view.getSwipeToLoadLayout().setRefreshing(false);
        boolean empty = goods.isEmpty();
        // The clear button shows only when there is history to clear.
        view.getLinearFootGoodsClear().setVisibility(empty ? View.GONE : View.VISIBLE);
        view.getRelativeEmptyBase().setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            // The loading layer stays as it is; the recommend request's success or error handler
            // hides it.
            loadRecommend();
        } else {
            view.getLinearLoading().setVisibility(View.GONE);
        }
    }

    @Override
    public void clearFootGoods() {
        historyDao.deleteAll();
        // The history is now empty, so this refresh shows the empty layout and starts the
        // recommend request.
        fetchGoods(70001);
    }

    private void loadRecommend() {
        // Set on each empty load and replaces the previous listener. The button only closes this
        // screen.
        view.getBtnEmptyToShopping().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Always asks for the first page of 10 recommended goods.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/recommend"));
        params.put("page", ApiParams.wrap("1"));
        params.put("size", ApiParams.wrap("10"));
        ApiClient.create("http://mapi.guide.example/").getRecommend(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        final GoodsDetailRecommendAdapter adapter =
                                new GoodsDetailRecommendAdapter(activity, response.getData());
                        adapter.setOnItemClickListener(new GoodsDetailRecommendAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                GoodsDetailNavigator.open(activity, adapter.getItem(position));
                            }
                        });
                        view.getRecyclerEmptyRecommend().setAdapter(adapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        // The reload runs fetchGoods(70002), which reads the history again and, if
                        // it is still empty, retries the recommend request with the loading layer.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchGoods(70002);
                            }
                        });
                    }
                });
    }
}
