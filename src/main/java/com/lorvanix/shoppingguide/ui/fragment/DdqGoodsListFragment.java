/*
 * Shows one tab's goods as a vertical list that loads only once the fragment is visible and its
 * views are ready, leaving fetching and float button updates to a DdqPresenter. Views are bound in
 * onCreateView, and the layout manager, decoration and refresh listener are set in initViews. The
 * presenter, created in initListeners with this fragment as its view, reads the list, refresh,
 * empty, error and loading views back through the LinearListFragmentViews getters. The floating
 * buttons are not part of this layout but come from static getters on DdqActivity, and a static
 * pausedFlag records whether the last lifecycle call was onPause or onResume.
 */
package com.lorvanix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorvanix.shoppingguide.presenter.list.DdqPresenter;
import com.lorvanix.shoppingguide.presenter.list.contract.DdqContract;
import com.lorvanix.shoppingguide.ui.activity.DdqActivity;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.views.LinearListFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

public class DdqGoodsListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, LinearListFragmentViews {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;                    //商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                    //下拉刷新布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;                            //错误提示图片信息
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                                //错误提示文本信息
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                                   //重新刷新数据按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;                          //错误重新刷新数据底部栏
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;                              //页面Loading图层
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;                        //空状态视图顶层布局
    /**
     * Static, so every instance shares it: any instance's onResume sets 0 and onPause sets 1, and
     * the last call made wins.
     */
    public static int pausedFlag = 0;
    private int typeTag = 0;                                 //分类Tag标记
    private DdqContract presenter;                           //MVP接口控制器
    private int loadIndex = 0;
    private LinearLayoutManager layoutManager;               //线性超级布局管理器

    //生成当前子Fragment实例对象
    public static DdqGoodsListFragment newInstance(int typeTag) {
        Bundle args = new Bundle();
        args.putInt("typeTag", typeTag);
        DdqGoodsListFragment fragment = new DdqGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //Fragment预加载控制
    @Override
    protected void lazyLoad() {
        LogUtil.debug("isVisible-->" + visible);
        // visible is inherited and loaded is set in initViews, so a call before initViews, or
        // while hidden, does nothing; lazyLoad also dereferences presenter, so initListeners must
        // already have run.
        if (visible && loaded) {
            // The float buttons are first updated with position 1; on a revisit they are updated
            // again below from the last visible row.
            presenter.updateFloatButtons(1);
            // A missing adapter means this is the first visible load, so tabs are set up and a
            // full load is requested; later visits only update the float buttons.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity nothing is requested and the adapter stays null, so the
                // next visible lazyLoad tries the first load again.
                if (activity != null) {
                    presenter.initTabs();
                    presenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no rows
                // are laid out, and that value is passed on unchanged.
                presenter.updateFloatButtons(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    //初始化相关布局视图与控件
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);                  //设置列表自适应
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);        //设置列表布局
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));  //设置列表样式
        // loaded must be true before this lazyLoad call; otherwise a fragment that is already
        // visible when its views are built would not load until lazyLoad runs again.
        loaded = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    //初始化MVP控制器
    @Override
    public void initListeners() {
        // The presenter receives this fragment as its view and reaches the widgets only through
        // the interface getters below.
        presenter = new DdqPresenter(this);
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getTypeTag() {
        return typeTag;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The float button views come from static getters on DdqActivity rather than from this
        // fragment's layout, so they depend on that activity having set them up.
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatCurrentText() {
        return DdqActivity.getNumCurrentText();
    }

    @Override
    public TextView getFloatTotalText() {
        return DdqActivity.getNumTotalText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DdqActivity.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line, which binds against the root view produced
        // by super.onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh sends code 70001, while the first visible load in lazyLoad sends
        // 70004, so the presenter receives a different code for each case.
        presenter.loadData(70001);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        //获取数据类型
        Bundle args = getArguments();
        // getArguments is dereferenced directly, so the fragment must be built through newInstance
        // or otherwise given arguments; a Bundle without typeTag yields 0.
        typeTag = args.getInt("typeTag", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every @Bind field through the ViewBinder, so callbacks
        // arriving after this must not touch those views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to 0 on every resume and set to 1 on every pause, so it reflects only the most
        // recent of the two calls.
        pausedFlag = 0;
        LogUtil.debug("onFragment--->onResume" + pausedFlag);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedFlag = 1;
        LogUtil.debug("onFragment--->onPause" + pausedFlag);
    }
}
