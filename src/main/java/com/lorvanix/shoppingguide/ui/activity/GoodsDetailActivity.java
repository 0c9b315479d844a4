/*
 * Acts as the view half of the goods detail screen: it builds a GoodsDetailPresenter around
 * itself, routes four click targets either to finish or to presenter calls, and gives the
 * presenter every view through a getter. Each getter runs a fresh findViewById on every call
 * rather than keeping a field. Goods detail and recommended goods are requested once, after
 * creation, and nothing reloads on resume. Requests the presenter puts into the shared
 * subscription set are cancelled when the screen is destroyed.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.GuideApplication;
import com.lorvanix.shoppingguide.presenter.apresenter.GoodsDetailPresenter;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IGoodsDetailPresenter;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.ui.activity.contract.GoodsDetailView;
import com.lorvanix.shoppingguide.util.SpaceItemDecoration;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * Goods detail: shows what the list handed over at once, then the server's detail, the picture
 * details behind the toggle, the recommended goods, the inline video and the more menu; the
 * presenter drives it through the getters below.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {
    /**
     * Shared with the presenter through getSubscriptions; it lives as long as the activity and is
     * unsubscribed in onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Assigned in initPresenter, which BaseActivity calls before initView and initData, so it is
     * set by the time a click or the first load arrives.
     */
    private IGoodsDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsDetailPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.linear_goods_more).setOnClickListener(this);
        findViewById(R.id.linear_detail_toggle).setOnClickListener(this);
        findViewById(R.id.linear_video_entry).setOnClickListener(this);
        // Two columns, with vertical scrolling turned off, so the grid does not scroll on its own
        // and moves with the page around it.
        getRecommendRecyclerView().setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The same decoration arguments are used by the search grid, which keeps spacing alike on
        // both screens.
        getRecommendRecyclerView().addItemDecoration(new SpaceItemDecoration(10006, 8));
    }

    @Override
    public void initData() {
        // Detail is requested before recommendations; each call is made once per creation.
        presenter.loadGoodsDetail();
        presenter.loadRecommend();
    }

    /**
     * Left empty, so returning to the screen does not reload anything.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Only the four views registered in initView reach this method; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.linear_goods_more:
                presenter.showMoreMenu();
                break;
            case R.id.linear_detail_toggle:
                presenter.toggleDetail();
                break;
            case R.id.linear_video_entry:
                presenter.playVideo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the base class tears down, so their
        // callbacks no longer touch this activity's views.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    @Override
    public HttpProxyCacheServer getVideoCacheProxy() {
        // Fetched from GuideApplication on each call, with this activity passed as the context.
        return GuideApplication.getProxy(this);
    }

    @Override
    public AudioManager getAudioManager() {
        // Looked up on each call; the presenter uses it for the video sound control.
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public TextView getTitleText() {
        // Like every view getter below, this looks the view up again on each call, so a caller may
        // hold the result if it uses it often.
        return (TextView) findViewById(R.id.tv_top_title);
    }

    @Override
    public View getMoreAnchorView() {
        // Returns the same view that opens the more menu in onClick, so the presenter can anchor
        // that menu to it.
        return findViewById(R.id.linear_goods_more);
    }

    @Override
    public ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.scroll_goods_detail);
    }

    @Override
    public ImageView getGoodsImage() {
        return (ImageView) findViewById(R.id.image_goods_detail);
    }

    @Override
    public ImageView getLoadingImage() {
        return (ImageView) findViewById(R.id.image_goods_loading);
    }

    @Override
    public View getVideoEntry() {
        // The same view whose click calls presenter.playVideo.
        return findViewById(R.id.linear_video_entry);
    }

    @Override
    public View getTypeTagLayout() {
        return findViewById(R.id.linear_type_tag);
    }

    @Override
    public TextView getTypeTagText() {
        return (TextView) findViewById(R.id.tv_type_tag);
    }

    @Override
    public TextView getGoodsNameText() {
        return (TextView) findViewById(R.id.tv_goods_name);
    }

    @Override
    public TextView getPriceText() {
        return (TextView) findViewById(R.id.tv_goods_price);
    }

    @Override
    public TextView getCouponText() {
        return (TextView) findViewById(R.id.tv_goods_coupon);
    }

    @Override
    public TextView getSellNumText() {
        return (TextView) findViewById(R.id.tv_goods_sell_num);
    }

    @Override
    public TagFlowLayout getGoodsTagFlow() {
        return (TagFlowLayout) findViewById(R.id.flow_goods_tag);
    }

    @Override
    public TagFlowLayout getNewTagFlow() {
        return (TagFlowLayout) findViewById(R.id.flow_goods_tag_new);
    }

    @Override
    public TextView getGoodsDetailsText() {
        return (TextView) findViewById(R.id.tv_goods_details);
    }

    @Override
    public View getBrandLayout() {
        return findViewById(R.id.linear_brand);
    }

    @Override
    public TextView getBrandNameText() {
        return (TextView) findViewById(R.id.tv_brand_name);
    }

    @Override
    public ImageView getBrandImage() {
        return (ImageView) findViewById(R.id.image_brand);
    }

    @Override
    public ImageView getBrandDefaultImage() {
        return (ImageView) findViewById(R.id.image_brand_default);
    }

    @Override
    public View getDetailToggleLayout() {
        return findViewById(R.id.linear_detail_toggle);
    }

    @Override
    public ImageView getDetailArrowImage() {
        return (ImageView) findViewById(R.id.image_detail_arrow);
    }

    @Override
    public View getDetailLoadingView() {
        return findViewById(R.id.progress_detail_loading);
    }

    @Override
    public WebView getDetailWebView() {
        return (WebView) findViewById(R.id.webview_goods_detail);
    }

    @Override
    public RecyclerView getRecommendRecyclerView() {
        return (RecyclerView) findViewById(R.id.recycler_goods_recommend);
    }

    @Override
    public View getBuyButtonBackground() {
        return findViewById(R.id.linear_goods_buy_bac);
    }

    @Override
    public View getBuyButton() {
        return findViewById(R.id.linear_goods_buy);
    }

    @Override
    public TextView getBuyButtonText() {
        return (TextView) findViewById(R.id.tv_goods_buy);
    }

    /**
     * The error layout and the retry button below are separate getters, so the presenter decides
     * itself which to show and what a retry does.
     */
    @Override
    public View getErrorLayout() {
        return findViewById(R.id.linear_error_reload);
    }

    @Override
    public View getRetryButton() {
        return findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getVideoLayer() {
        return findViewById(R.id.relative_video_layer);
    }

    @Override
    public VideoView getVideoView() {
        return (VideoView) findViewById(R.id.video_view_player);
    }

    @Override
    public View getVideoBackLayout() {
        return findViewById(R.id.linear_video_layer_back);
    }

    @Override
    public View getPlayControlLayout() {
        return findViewById(R.id.linear_play_control);
    }

    @Override
    public View getPlayControlIcon() {
        return findViewById(R.id.btn_play_control);
    }

    @Override
    public View getAudioControlLayout() {
        return findViewById(R.id.linear_audio_control);
    }

    @Override
    public View getAudioControlIcon() {
        return findViewById(R.id.audio_control);
    }

    @Override
    public SeekBar getVideoSeekBar() {
        return (SeekBar) findViewById(R.id.seekbar_play_status);
    }

    @Override
    public TextView getCurrentTimeText() {
        return (TextView) findViewById(R.id.tv_current_time);
    }

    @Override
    public TextView getTotalTimeText() {
        // Backed by the tv_current_duration id, even though the getter's name refers to total
        // time.
        return (TextView) findViewById(R.id.tv_current_duration);
    }
}
