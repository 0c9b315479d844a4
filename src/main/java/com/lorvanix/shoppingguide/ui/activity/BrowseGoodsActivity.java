/*
 * Shows a vertical list of goods inside a pull-to-refresh layout, plus a two-column recommendation
 * grid and error, loading and empty-state panels. All fetching, clearing and panel switching is
 * left to a BrowseGoodsPresenter, which reaches each view through the getters this class exposes
 * as a BrowseGoodsView. The first load fetches with code 70002 only while the list has no adapter,
 * and a pull-to-refresh fetches with 70001. The presenter field stays null until initPresenter
 * runs, and onRefresh, loadData and onClick all dereference it.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.apresenter.BrowseGoodsPresenter;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IBrowseGoodsPresenter;
import com.lorvanix.shoppingguide.ui.activity.view.BrowseGoodsView;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

/**
 * Also registered as the click listener for the back and clear buttons, so onClick receives both
 * and tells them apart by view id.
 */
public class BrowseGoodsActivity extends BaseActivity implements OnRefreshListener, BrowseGoodsView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_foot_goods_title)
    TextView tvFootGoodsTitle;

    @Bind(R.id.linear_foot_goods_clear)
    LinearLayout linearFootGoodsClear;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerFootGoods;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.tv_fix_width)
    TextView tvFixWidth;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.btn_empty_to_shopping)
    Button btnEmptyToShopping;
    @Bind(R.id.recycler_empty_recommend)
    RecyclerView recyclerEmptyRecommend;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initPresenter with this activity as its view; every user action and load request
     * is forwarded to it.
     */
    private IBrowseGoodsPresenter presenter;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Vertical and not reversed, so the first item is drawn at the top; the same instance is
        // handed out through getLayoutManager.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerFootGoods.setLayoutManager(layoutManager);
        // A pull gesture on the refresh layout calls back into onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The anonymous subclass overrides canScrollVertically() to return false. That overridden
        // behaviour applies only to the recommendation grid, not to the main list.
        gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The grid lays out two items per row and, with vertical scrolling turned off, reports no
        // scrolling of its own.
        recyclerEmptyRecommend.setLayoutManager(gridLayoutManager);
        recyclerEmptyRecommend.addItemDecoration(new SpaceItemDecoration(10007, 8));

        tvFootGoodsTitle.setText("我的足迹");

        // Both listeners point at this activity; any other view id reaching onClick falls through
        // the switch unhandled.
        linearLeftBack.setOnClickListener(this);
        linearFootGoodsClear.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Refresh passes 70001, whereas the first load in loadData passes 70002, so the presenter
        // can tell the two requests apart.
        presenter.fetchGoods(70001);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void initPresenter() {
        presenter = new BrowseGoodsPresenter(this);
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * finish() ends only this activity; the back control calls it without notifying the presenter.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_browse_goods;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: back closes the screen, clear asks the presenter to
        // clear the list.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            case R.id.linear_foot_goods_clear:
                presenter.clearFootGoods();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // Once an adapter has been set on the list, later loadData calls do nothing; only
        // onRefresh fetches again in that case.
        if (recyclerFootGoods.getAdapter() == null) {
            presenter.fetchGoods(70002);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerFootGoods() {
        return recyclerFootGoods;
    }

    @Override
    public Intent getActivityIntent() {
        // Returns the intent field inherited from the base class, not getIntent().
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearFootGoodsClear() {
        return linearFootGoodsClear;
    }

    @Override
    public TextView getTvFixWidth() {
        return tvFixWidth;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public Button getBtnEmptyToShopping() {
        return btnEmptyToShopping;
    }

    @Override
    public RecyclerView getRecyclerEmptyRecommend() {
        return recyclerEmptyRecommend;
    }
}
