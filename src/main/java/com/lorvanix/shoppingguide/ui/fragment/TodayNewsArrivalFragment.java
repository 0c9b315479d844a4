package com.lorvanix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.list.TodayNewsPresenter;
import com.lorvanix.shoppingguide.presenter.list.contract.TodayNewsContract;
import com.lorvanix.shoppingguide.ui.fragment.views.RecyclerFragmentViews;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

/**
 * @desc 今日上新
 */
public class TodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener,
        RecyclerFragmentViews {

    /**
     * Bound to swipe_target, the view SwipeToLoadLayout scrolls and reports pulls on.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initViews; null before that, and lazyLoad's else branch reads it.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set in initListeners; lazyLoad and onRefresh call it without a null check.
     */
    private TodayNewsContract presenter;

    /**
     * Stores tag in the arguments under "tag".
     */
    public static TodayNewsArrivalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        TodayNewsArrivalFragment todayNewsArrivalFragment = new TodayNewsArrivalFragment();
        todayNewsArrivalFragment.setArguments(bundle);
        return todayNewsArrivalFragment;
    }

    /**
     * Runs only when visible and loaded are both true, and then needs presenter to be set. A null
     * adapter means nothing has loaded yet, so local data and banners are fetched. Otherwise the
     * float buttons move from position 1 to the last visible position, which with two spans is 5
     * when three full rows show.
     */
    @Override
    protected void lazyLoad() {
        if (visible && loaded) {
            presenter.updateFloatButtons(1);
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadLocalData();
                presenter.loadBanners(60004);
            } else {
                presenter.updateFloatButtons(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        // Tells the RecyclerView that adapter changes won't change its own size.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        // The decoration sets the spacing between grid items.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // Set before lazyLoad below so its guard can pass on this call.
        loaded = true;

        lazyLoad();

        // The refresh listener is set only after lazyLoad has run, so the first load does not wait
        // on a pull.
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initListeners() {
        // The presenter gets this fragment as its view and reads the recycler, swipe layout and
        // float views through the getters.
        presenter = new TodayNewsPresenter(this);

    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Every float-button getter forwards to a static method of IndexTodayNewsFragment, not to a
     * view in this layout.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatCurrentText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getFloatTotalText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
    }

    @Override
    public View getDivider() {
        return IndexTodayNewsFragment.getCutLineView();
    }


    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void reloadData() {
        // Reloading is handed to IndexTodayNewsFragment, not done by this fragment's presenter.
        IndexTodayNewsFragment.reloadData();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind runs on the root returned by the
        // superclass.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Refresh reloads the banners without repeating the first load's update check.
     */
    @Override
    public void onRefresh() {
        // Only banners are requested here; local data is fetched in lazyLoad only while the
        // recycler has no adapter.
        presenter.loadBanners(60003);

    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container can add rootView itself.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    /**
     * After unbind every bound view field is null, so lazyLoad waits for the next initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
