/*
 * Shows one category's goods in a two-column grid under a SwipeToLoadLayout and lets a
 * TodayCategoryPresenter drive it through the RadioGridFragmentViews getters. newInstance stores
 * the category id in the arguments and inflateView copies it into cid. onCreateView binds the
 * views, initViews builds the grid and sets loaded, and lazyLoad then asks the presenter for data.
 * The float-button views and the divider come from the IndexTodayNewsFragment held in
 * newsFragment, not from this fragment's layout. onDestroyView unbinds the views and clears
 * loaded, so lazyLoad does nothing until initViews runs again.
 */
package com.lorvanix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.fragment.TodayCategoryPresenter;
import com.lorvanix.shoppingguide.presenter.fragment.contract.TodayCategoryContract;
import com.lorvanix.shoppingguide.ui.fragment.views.RadioGridFragmentViews;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

public class TodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, RadioGridFragmentViews {
    /**
     * Bound to swipe_target, the same view SwipeToLoadLayout scrolls and reports pulls on.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbt_order_by_average;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbt_order_by_latest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbt_order_by_sell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbt_order_by_price;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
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

    /**
     * Null until initListeners runs, and lazyLoad and onRefresh both call it without a check.
     */
    private TodayCategoryContract presenter;
    /**
     * Created in initViews, so getGridLayoutManager returns null before the first initViews call.
     */
    private GridLayoutManager layoutManager;
    /**
     * Each fragment creates its own IndexTodayNewsFragment here, and every float-button getter and
     * getDivider read their views from it.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * Defaults to empty and is only replaced when the "cid" argument is non-empty, so getCid
     * never returns null.
     */
    private String cid = "";


    /**
     * Only cid is put into the bundle, under the key "cid" that inflateView reads back; a null or
     * empty cid leaves the field at "".
     */
    public static TodayCategoryFragment newInstance(String tag, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        TodayCategoryFragment todayCategoryFragment = new TodayCategoryFragment();
        todayCategoryFragment.setArguments(bundle);
        return todayCategoryFragment;
    }

    /**
     * Does nothing unless both visible and loaded are true, and it dereferences presenter, so
     * initListeners must have run before both flags can be true. The float buttons are first set
     * for position 1, and later calls then replace that with the real last visible position.
     */
    @Override
    protected void lazyLoad() {
        if (visible && loaded) {
            presenter.updateFloatButtons(1);
            // A null adapter means first load, so local data, navigation and banners are fetched;
            // later calls only update the float buttons for the position layoutManager.findLastVisibleItemPosition() returns.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.loadLocalData();
                presenter.loadNavigation();
                presenter.loadBanners(70002);
            } else {
                // With two spans the positions fill rows in pairs, so if the first four rows show,
                // the last visible position is 7 and the float buttons are updated for 7.
                presenter.updateFloatButtons(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        // Tells the RecyclerView that adapter changes won't change its own size, so updates can
        // skip a full layout of the list.
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give a two-column grid; the presenter gets this same manager back through
        // getGridLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // A pull on the layout now calls onRefresh, which reloads only the banners.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Must be set before the lazyLoad call below, or that call fails its guard and the first
        // load waits for some later lazyLoad call.
        loaded = true;

        lazyLoad();

    }

    @Override
    public void initListeners() {
        // The presenter gets this fragment as its view and reads the recycler, swipe layout,
        // filter group and float views back through the getters.
        presenter = new TodayCategoryPresenter(this);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * These float-button getters forward to newsFragment, so their results depend on the views
     * that instance holds.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return newsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return newsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatCurrentText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getFloatTotalText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return newsFragment.getToTopLayout();
    }

    @Override
    public RadioGroup getFilterGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public LinearLayout getOrderLayout() {
        return linearOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are null until ButterKnife.bind runs on the root returned by the
        // superclass.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getActionButton() {
        return btnErrorReload;
    }

    @Override
    public View getDivider() {
        return newsFragment.getCutLineView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Refresh asks only for banners, without reloading local data or navigation as the first
        // load does.
        presenter.loadBanners(70001);

    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container can add rootView itself.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        Bundle args = getArguments();
        // getString returns null when the key is absent, and TextUtils.isEmpty treats null and ""
        // alike, so both leave cid at "".
        String argCid = args.getString("cid");

        if (!TextUtils.isEmpty(argCid)) {
            cid = argCid;
        }

        Log.e("tabName------------>>>", "cid" + cid);

    }

    /**
     * Fields are unbound here, so no view field may be used after this call; lazyLoad waits for
     * the next initViews.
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
}
