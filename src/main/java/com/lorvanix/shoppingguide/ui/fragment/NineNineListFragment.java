/*
 * Shows one category's goods in a two-column grid, with sort-order radio buttons above it, and
 * leaves fetching, paging and float button updates to a PriceRangePresenter. The category string
 * arrives through the arguments Bundle, is read in inflateView and is handed to the presenter
 * through getPageTag. The presenter reaches the grid, refresh layout and status views through the
 * ListFragmentViews getters. The first load waits until the fragment is visible and initViews has
 * marked it loaded, and the floating buttons come from static getters on IndexNineNineFragment.
 */
package com.lorvanix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.list.PriceRangePresenter;
import com.lorvanix.shoppingguide.presenter.list.contract.PriceRangeContract;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.lorvanix.shoppingguide.ui.fragment.views.ListFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.BetterRecyclerView;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;

public class NineNineListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, ListFragmentViews {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;                //商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;                //下拉刷新布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;                        //错误提示图片信息
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                            //错误提示文本信息
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                               //重新刷新数据按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;                      //错误重新刷新数据底部栏
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;                          //页面Loading图层
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;                      //排序方式过滤
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;                       //按综合条件
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;                        //按最新
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;                          //按销量
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;                         //按价格
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;                            //排序方式顶部容器
    private PriceRangeContract presenter;                //MVP接口控制器
    private GridLayoutManager layoutManager;             //网格超级布局管理器
    /**
     * Starts as the empty string, so getPageTag never returns null; inflateView replaces it only
     * with a non-empty argument.
     */
    private String category = "";                        //分类参数信息

    //生成当前子Fragment实例对象
    public static NineNineListFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putString("categoryTag", category);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //Fragment预加载控制
    @Override
    protected void lazyLoad() {
        // A call before initViews sets loaded, or while the fragment is hidden, does nothing;
        // presenter must already exist from initListeners.
        if (visible && loaded) {
            presenter.updateFloatButtons(1);
            // A missing adapter means this is the first visible load, so the adapter is built and
            // a full load (70002) is requested; later visits only update the float buttons.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    // onRefresh calls the same loadFirstPage, so the first visible load and a pull
                    // to refresh make the same presenter request.
                    presenter.loadFirstPage();
                }
            } else {
                // In a grid the last visible position counts items, not rows; with nothing laid
                // out it is RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                presenter.updateFloatButtons(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    //初始化相关布局视图与控件
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);                  //设置列表自适应
        // A span count of 2 puts two items on each row, so, for example, item position 5 sits in
        // the third row.
        layoutManager = new GridLayoutManager(getActivity(), 2);            //两列显示布局控制
        recyclerGoodsList.setLayoutManager(layoutManager);        //设置列表布局
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));  //设置列表样式
        // loaded must be true before this lazyLoad call, or a fragment that is already visible
        // would not load until lazyLoad runs again.
        loaded = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    //初始化MVP控制器
    @Override
    public void initListeners() {
        // The presenter gets this fragment as its view and works through the interface getters
        // rather than the fields.
        presenter = new PriceRangePresenter(this);
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        return category;
    }

    /**
     * Exposes the sort radio group to code holding this fragment; nothing in this class reads or
     * listens to the group itself.
     */
    public RadioGroup getOrderGroup() {
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The float button views come from static getters on IndexNineNineFragment rather than
        // from this fragment's layout, so they depend on that fragment having set them up.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getFloatCurrentText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getFloatTotalText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNineFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line, which binds against the root view returned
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
        // A pull to refresh reloads from the first page, the same request the first visible load
        // makes.
        presenter.loadFirstPage();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments is dereferenced directly, so the fragment must be built through newInstance
        // or otherwise given arguments.
        Bundle args = getArguments();
        String type = args.getString("categoryTag");
        // A null or empty categoryTag leaves category as the empty string rather than null.
        if (!TextUtils.isEmpty(type)) {
            category = type;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every @Bind field, so any later callback that reaches the
        // list or sort views sees null.
        ButterKnife.unbind(this);
    }
}
