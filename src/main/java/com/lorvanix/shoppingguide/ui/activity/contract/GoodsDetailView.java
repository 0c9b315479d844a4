/*
 * Lists everything GoodsDetailPresenter needs from its screen: the host activity, its intent, the
 * shared subscription set, the video cache proxy, the audio manager and one getter for each view.
 * getIntent needs no code in GoodsDetailActivity, because Activity's own public getIntent already
 * satisfies it.
 */
package com.lorvanix.shoppingguide.ui.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * The goods detail screen's views and services, as GoodsDetailPresenter reaches them.
 */
public interface GoodsDetailView {
    Activity getActivity();

    /**
     * Activity's public getIntent is what implements this in GoodsDetailActivity.
     */
    Intent getIntent();

    /**
     * In GoodsDetailActivity this set is unsubscribed in onDestroy, which cancels whatever the
     * presenter added to it.
     */
    CompositeSubscription getSubscriptions();

    /**
     * GoodsDetailActivity gets this from GuideApplication.getProxy.
     */
    HttpProxyCacheServer getVideoCacheProxy();

    AudioManager getAudioManager();

    TextView getTitleText();

    /**
     * GoodsDetailActivity returns the same view whose click opens the more menu.
     */
    View getMoreAnchorView();

    ScrollView getScrollView();

    ImageView getGoodsImage();

    ImageView getLoadingImage();

    /**
     * GoodsDetailActivity returns the same view whose click starts the video.
     */
    View getVideoEntry();

    View getTypeTagLayout();

    TextView getTypeTagText();

    TextView getGoodsNameText();

    TextView getPriceText();

    TextView getCouponText();

    TextView getSellNumText();

    TagFlowLayout getGoodsTagFlow();

    TagFlowLayout getNewTagFlow();

    TextView getGoodsDetailsText();

    View getBrandLayout();

    TextView getBrandNameText();

    ImageView getBrandImage();

    ImageView getBrandDefaultImage();

    View getDetailToggleLayout();

    ImageView getDetailArrowImage();

    View getDetailLoadingView();

    WebView getDetailWebView();

    RecyclerView getRecommendRecyclerView();

    View getBuyButtonBackground();

    View getBuyButton();

    TextView getBuyButtonText();

    View getErrorLayout();

    View getRetryButton();

    View getVideoLayer();

    VideoView getVideoView();

    View getVideoBackLayout();

    View getPlayControlLayout();

    View getPlayControlIcon();

    View getAudioControlLayout();

    View getAudioControlIcon();

    SeekBar getVideoSeekBar();

    TextView getCurrentTimeText();

    /**
     * GoodsDetailActivity backs this with the tv_current_duration view.
     */
    TextView getTotalTimeText();
}
