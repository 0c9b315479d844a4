/*
 * Runs the search screen without a presenter. search() reads and trims the keyword, sets page back
 * to 1 and calls loadPage, which asks the API for one page of 20 goods and passes the reply to
 * showGoods on the main thread. The keyword, page and adapter fields are shared across these
 * steps. Page 1 builds a fresh adapter and later pages are appended to it; page moves forward only
 * after a successful reply. The scroll listener requests the next page once the list comes to rest
 * on its last item while the adapter's load state is 3.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.NormalGoodsListAdapter;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.ui.widget.CleanableEditText;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;
import com.lorvanix.shoppingguide.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Goods search: a keyword gives the goods whose titles hold it, a page at a time as the list
 * reaches its end; a tap opens the goods detail.
 */
public class GoodsSearchActivity extends BaseActivity {
    private CleanableEditText keywordEdit;
    private RecyclerView goodsList;
    private TextView emptyText;
    private GridLayoutManager layoutManager;
    private NormalGoodsListAdapter adapter;
    /**
     * Set only by search(), so every later page repeats the last submitted keyword even if the
     * text field has been edited since.
     */
    private String keyword;
    /**
     * The page loadPage will request next; showGoods raises it by one after each successful page.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keywordEdit = (CleanableEditText) findViewById(R.id.edt_search_keyword);
        goodsList = (RecyclerView) findViewById(R.id.recycler_search_goods);
        emptyText = (TextView) findViewById(R.id.tv_search_empty);
        layoutManager = new GridLayoutManager(this, 2);
        goodsList.setLayoutManager(layoutManager);
        goodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Three conditions must all hold: the list has stopped, the adapter exists and is
                // in state 3, and the last item is visible. For example, with 41 items a last
                // visible position of 40 passes, since 40 + 1 == 41.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && adapter.getLoadState() == 3
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Moving out of state 3 before the request starts means a second idle event
                    // cannot fire a duplicate load for the same page.
                    adapter.setLoadState(0);
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        keyword = keywordEdit.getText().toString().trim();
        // An empty or all-space keyword shows a prompt and leaves the current list and page
        // unchanged.
        if (keyword.length() == 0) {
            ToastUtil.show("请输入搜索关键词");
            return;
        }
        // A new search always starts again from the first page, even when a list is already
        // showing.
        page = 1;
        loadPage();
    }

    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("search/goods"));
        params.put("keyword", ApiParams.wrap(keyword));
        params.put("page", ApiParams.wrap(page + ""));
        params.put("size", ApiParams.wrap("20"));
        ApiClient.create("http://mapi.shopping-guide.example/").searchGoods(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        showGoods(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Putting the adapter back in state 3 lets the next idle scroll at the end
                        // retry. page was not increased, so the retry asks for the same page. If
                        // the first page fails there is no adapter, and only the toast is shown.
                        ToastUtil.show("网络连接出错");
                        if (adapter != null) {
                            adapter.setLoadState(3);
                        }
                    }
                });
    }

    private void showGoods(ResponseGoods response) {
        if (page == 1) {
            // The empty-result text is set only from the first page.
            emptyText.setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            adapter = new NormalGoodsListAdapter(this, response.getData());
            adapter.setOnItemClickListener(new NormalGoodsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GoodsDetailNavigator.open(GoodsSearchActivity.this, adapter.getItem(position));
                }
            });
            goodsList.setAdapter(adapter);
        } else {
            // Later pages are added to the adapter built for page 1.
            adapter.addData(response.getData());
        }
        page++;
        // Picks 3 while more goods remain and 2 otherwise. For example, with 21 items counted and
        // a total of 45, 20 < 45 gives 3; once 46 items are counted, 45 < 45 fails and gives 2,
        // which stops further loads.
        adapter.setLoadState(adapter.getItemCount() - 1 < response.getTotal() ? 3 : 2);
    }
}
