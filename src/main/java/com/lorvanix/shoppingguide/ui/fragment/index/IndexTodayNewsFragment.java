/*
 * Shows a page of new products with a title bar, a tab strip over a view pager, a pull-down
 * category drawer and an error/reload panel. BaseFragment callbacks drive the setup. inflateView
 * builds the root layout and caches the drawer and float-button views in static fields,
 * onCreateView binds the annotated fields with ButterKnife, initListeners creates the
 * TodayPresenter, and initViews has that presenter load the logo, hot-search hint and tabs. Drawer
 * state lives in the static popState and animation fields, which every instance shares, and
 * togglePop is the one place that sets popLayout's visibility.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.list.TodayPresenter;
import com.lorvanix.shoppingguide.ui.activity.GoodsSearchActivity;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.views.ViewPagerFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.HackyViewPager;
import com.lorvanix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorvanix.shoppingguide.util.LogUtil;

/**
 * 今日新品
 */

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, ViewPagerFragmentViews {
    @Bind(R.id.image_title_today_logo)
     ImageView imageTitleTodayLogo;//logo
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;//搜索按钮
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
     TextView tvTitleTodayHotSearchDesc;//热搜描述
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//整理按钮,轮廓btn
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Not bound by ButterKnife; it is found in initViews after layout_custom_tab_new is inflated
     * into the tab frame, so it is null until then.
     */
    private CustomTabLayout customTabLayout;
    @Bind(R.id.viewpager)
     HackyViewPager viewPagerTodayNew;//子分类viewpager
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//联网失败图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;//联网失败文字描述
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//刷新加载数据按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;//错误刷新根容器
    /**
     * These views are static, so every instance shares them and each inflateView call overwrites
     * them. They are found with findViewById rather than bound, so unbind never clears them.
     */
    private static LinearLayout popLayout;//抽屉pop
    private static ImageView deployIcon;//抽屉整理按钮
    private static GridView popGrid;//抽屉分类grid
    private static TextView chosenTypeText;
    private static View popCloseView;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLineView;
    private static LinearLayout titleNewLayout;

    /**
     * deployAnimation is replaced on each toggle, and togglePop resets the old one first, so it
     * must already be loaded before the drawer is shown or hidden.
     */
    private static Animation deployAnimation, popShowAnimation, popDismissAnimation;
    /**
     * Set to 0 as soon as dismissal starts, before the close animation ends, so a click during
     * that animation treats the drawer as closed.
     */
    private static int popState;//0：隐藏；1：show
    /**
     * Static, so reloadData uses the presenter of the most recently initialised instance.
     */
    private static TodayPresenter presenter;

    /**
     * Static accessors hand the float-button views to other classes; they return null until an
     * instance has run inflateView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * Reloads the logo, the hot-search hint and the category list. It needs initListeners to have
     * run first, otherwise presenter is null.
     */
    public static void reloadData() {
        presenter.loadLogo();
        presenter.loadHotSearch();
        presenter.loadClassify();
    }

    /**
     * Closes the drawer, then smooth-scrolls the pager. The grid position is used directly as the
     * page index, so grid items and pager pages must share the same order.
     */
    private void selectPage(int position) {
        togglePop(false);
        viewPagerTodayNew.setCurrentItem(position, true);
    }

    /**
     * Returns false only for a back press while the drawer is hidden, meaning the press was not
     * consumed. A back press with the drawer open closes it and returns true, and any other key
     * also returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Each time the drawer is about to open, this refreshes the grid adapter through the presenter
     * and then installs a new item listener, replacing the previous one.
     */
    private void setupDeployGrid() {
        presenter.refreshAdapter();
        popGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Picking a category also hides the float buttons.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The drawer is closed first, so it is not still open when the search screen is left.
     */
    private void openSearch() {
        togglePop(false);
        Intent intent=new Intent(activity,GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is stored in the arguments under the key "tag", which the platform keeps when the
     * fragment is recreated.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing true always plays the opening animations and sets popState to 1. Passing false acts
     * only while popLayout is shown, so closing an already hidden drawer does nothing.
     */
    private static void togglePop(boolean isShow) {
        if (isShow) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(popLayout.getContext(), R.anim.anim_rorate_deploy_0_180);//抽屉图标状态和抽屉show一致
            deployIcon.startAnimation(deployAnimation);
            popLayout.setVisibility(View.VISIBLE);
            popShowAnimation = AnimationUtils.loadAnimation(popLayout.getContext(), R.anim.anim_pop_rdgp_show);
            popGrid.startAnimation(popShowAnimation);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else if (popLayout.isShown()) {//pop全放dismiss，且当前pop是show状态
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(popLayout.getContext(), R.anim.anim_rorate_deploy_180_360);
            deployIcon.startAnimation(deployAnimation);
            // The grid's closing animation is stored in popShowAnimation. Its end callback hides
            // popLayout, so the layout stays visible until that animation finishes.
            popShowAnimation = AnimationUtils.loadAnimation(popLayout.getContext(), R.anim.anim_pop_rdgp_dismiss);
            popGrid.startAnimation(popShowAnimation);
            popDismissAnimation = AnimationUtils.loadAnimation(popLayout.getContext(), R.anim.anim_pop_layout_dismiss);
            popShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    chosenTypeText.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The close area is made clickable again once the drawer is gone.
                    popCloseView.setClickable(true);
                    popLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            popState = 0;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        //新tab
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_tab_new, tab, false));
        // Found in the tab frame right after the addView above, so getTabLayout returns null
        // before initViews runs.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.loadLogo();
        presenter.loadHotSearch();
        // Runs after customTabLayout is assigned, so getTabLayout already returns the tab view
        // when setupTabs is called.
        presenter.setupTabs();
        linearTitleTodaySearch.setOnClickListener(this);
        // Reset because popState is static and may still hold 1 from an earlier instance.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh animation is loaded before the branch, so the reset call in togglePop
                // always has an animation to act on.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployIcon.setAnimation(deployAnimation);
                if (popState == 0) {//根据状态触发pop展开/收起
                    setupDeployGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);
                    // After closing, the pager is also made non-focusable.
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // Creates the presenter with this fragment as its view interface. initViews and reloadData
        // both call into it, so this must run before either of them.
        presenter = new TodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from the view returned by the base class, through
        // IndexTodayNewsFragment$$ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);// View绑定
        LogUtil.debug("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getSearchHintText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views below are looked up in this root, so after this call they point at the
        // most recently inflated instance.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);//fragment_index_today是本页面的根布局容器
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployIcon = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        popGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);//pop关闭的view
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears only the bound fields; the static views and the presenter
        // keep their references until another instance replaces them.
        ButterKnife.unbind(this);
        LogUtil.debug("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPagerTodayNew;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public GridView getClassifyListView() {
        return popGrid;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar is registered with this listener, in initViews; any other id falls
        // through to default.
        switch (view.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("Frag_status------->", "onResume");
    }
}
