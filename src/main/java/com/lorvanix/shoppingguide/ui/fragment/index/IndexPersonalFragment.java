/*
 * Builds the personal tab screen: a column of tappable rows plus a logo, a cache size text, a
 * version text and a version row. The matching ViewBinder fills the view fields, initViews points
 * every row's click at this fragment, and onClick forwards each tap to an AppSettingsPresenter.
 * That presenter is built with this fragment, which also hands out its display views through the
 * BroadcastViews getters. Data loading is deferred: lazyLoad asks the presenter to load only when
 * the visible and loaded flags inherited from BaseFragment are both true.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.list.AppSettingsPresenter;
import com.lorvanix.shoppingguide.presenter.list.contract.AppSettingsContract;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.ui.fragment.views.BroadcastViews;

/**
 * 主页  我的
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, BroadcastViews {

    /**
     * Fields are package-private because the generated ViewBinder in the same package assigns them
     * directly; they are null before bind and after onDestroyView.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    /**
     * Created in initListeners; lazyLoad and onClick both dereference it, so it must be set before
     * either runs.
     */
    private AppSettingsContract presenter;

    /**
     * Stores tag under the key "tag" in the arguments Bundle, so it survives the framework
     * re-creating the fragment; nothing in this class reads it back.
     */
    public static IndexPersonalFragment newInstance(String tag){
        Bundle mine = new Bundle();
        mine.putString("tag", tag);
        IndexPersonalFragment mineFragment = new IndexPersonalFragment();
        mineFragment.setArguments(mine);
        return mineFragment;
    }

    @Override
    protected void lazyLoad() {
        // visible comes from BaseFragment and loaded from initViews. Unlike the cart fragment,
        // loaded is never reset here, so every call made while visible loads data again.
        if (!visible || !loaded) return;
        presenter.loadData();
    }

    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // loaded is set only after all listeners are attached, and lazyLoad is then tried at once;
        // if the tab is not yet visible, the call returns and the load waits for a later lazyLoad
        // call.
        loaded = true;
        lazyLoad();
    }

    @Override
    public void initListeners() {
        presenter = new AppSettingsPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base method returns the view tree that ButterKnife.bind then searches, so binding
        // must come after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * Returns false for the back key code and true for any other code; the event argument is never
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean process = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            process = false;
        } else {
            process = true;
        }
        return process;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so code that runs after the view is gone
        // must not use them.
        ButterKnife.unbind(this);
    }

    /**
     * These four getters fulfil BroadcastViews and return only views that have no click listener,
     * letting the holder of this fragment as BroadcastViews reach them.
     */
    @Override
    public LinearLayout getUpdateBadge() {
        return linearVersionName;
    }

    @Override
    public ImageView getLogoImage() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeText() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    @Override
    public void onClick(View view) {
        // The four shop rows pass 3000x codes to onShopMenuClick, the next four rows pass 2000x
        // codes to onMenuClick, and the last three call their own presenter methods; a click from
        // any other id does nothing.
        switch (view.getId()){
            case R.id.linear_to_myorder://我的订单
                presenter.onShopMenuClick(30002);
                break;
            case R.id.linear_to_mycar://购物车
                presenter.onShopMenuClick(30001);
                break;
            case R.id.linear_to_logistics://物流信息
                presenter.onShopMenuClick(30003);
                break;
            case R.id.linear_to_after_sale://售后服务
                presenter.onShopMenuClick(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.onMenuClick(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.onMenuClick(20006);
                break;
            case R.id.linear_personal_service:
                presenter.onMenuClick(20007);
                break;
            case R.id.linear_personal_about_us:
                presenter.onMenuClick(20008);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
        }
    }
}
