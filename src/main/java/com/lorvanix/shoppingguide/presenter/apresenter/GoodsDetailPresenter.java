/*
 * Runs a goods detail screen. It reads an IntentGoodsDetailBean from the launching intent, fills
 * the title, tags, prices, brand and cover from it at once, then asks the server for the full
 * detail and a recommendation list over RxJava. When the responses arrive, their values replace
 * the preliminary ones. The successful detail response stores goodsDetail, which later user
 * actions read: expanding the picture section, playing the video, opening the coupon link. The
 * cover drawable loaded from the intent image is reused as the placeholder for the response image.
 * Every request is added to the view's CompositeSubscription. Video playback combines a
 * cache-proxied VideoView, a once-per-second progress Handler and one click listener for the back,
 * play and audio controls.
 */
package com.lorvanix.shoppingguide.presenter.apresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.GoodsDetailRecommendAdapter;
import com.lorvanix.shoppingguide.dao.AppConfigDao;
import com.lorvanix.shoppingguide.dao.GoodsHistoryDaoImpl;
import com.lorvanix.shoppingguide.dao.query.AppConfigQuery;
import com.lorvanix.shoppingguide.dao.contract.GoodsHistoryDao;
import com.lorvanix.shoppingguide.model.GoodsDetailBean;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.GoodsTagNewBean;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.model.MorePopBean;
import com.lorvanix.shoppingguide.model.db.App_Config;
import com.lorvanix.shoppingguide.model.request.RequestDetailPic;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.model.response.ResponseGoodsDetail;
import com.lorvanix.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IGoodsDetailPresenter;
import com.lorvanix.shoppingguide.ui.activity.contract.GoodsDetailView;
import com.lorvanix.shoppingguide.ui.widget.MorePopupWindow;
import com.lorvanix.shoppingguide.util.HtmlUtil;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.Navigator;
import com.lorvanix.shoppingguide.util.PriceFormat;
import com.lorvanix.shoppingguide.util.TagUtil;
import com.lorvanix.shoppingguide.util.TimeUtil;
import com.lorvanix.shoppingguide.util.ToastUtil;
import com.lorvanix.shoppingguide.util.picload.ImageUrlBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商品详情Presenter
 */
public class GoodsDetailPresenter implements IGoodsDetailPresenter {

  private GoodsDetailView detailView;
  private GoodsHistoryDao goodsHistoryDao;
  /**
   * Read in loadGoodsDetail, where the first returned row becomes appConfig for the more menu's
   * service and share entries.
   */
  private AppConfigQuery configDao;
  private Activity activity;
  private Context appContext;
  /**
   * Deserialized from the "intentBean" extra in the constructor; every preliminary setter and both
   * requests read it.
   */
  private IntentGoodsDetailBean intentBean;
  /**
   * Stays null until a detail response with status 0 arrives; loadDetailPic, playVideo and
   * openCoupon all depend on it.
   */
  private GoodsDetailBean goodsDetail;
  /**
   * True only after the picture HTML has been handed to the WebView; toggleDetail checks it so
   * expanding again does not refetch.
   */
  private boolean detailLoaded;
  private Animation rotateAnim;

  /**
   * The view's own composite, shared rather than created here, so each request added to it is
   * released along with the view's other subscriptions.
   */
  protected CompositeSubscription subscriptions;

  /**
   * Starts as an empty list, which sends the first recommendation response down the
   * adapter-building branch in loadRecommend.
   */
  private List<GoodsNormalBean> recommendGoods = new ArrayList<>();
  /**
   * Null until the first non-empty recommendation response builds it; later responses only refresh
   * it.
   */
  private GoodsDetailRecommendAdapter recommendAdapter;

  /**
   * Starts as a default instance so showMoreMenu has an object to read even if no config row is
   * found.
   */
  private App_Config appConfig = new App_Config();

  /**
   * Takes the activity, the intent extra and the subscriptions from the view. The application
   * context is kept for Glide and inflation, so image requests are tied to the application
   * lifecycle rather than this activity's.
   */
  public GoodsDetailPresenter(GoodsDetailView detailView) {
    this.detailView = detailView;
    goodsHistoryDao = new GoodsHistoryDaoImpl();
    configDao = new AppConfigDao();
    activity = detailView.getActivity();
    appContext = activity.getApplicationContext();
    intentBean = (IntentGoodsDetailBean) detailView.getIntent().getSerializableExtra("intentBean");
    subscriptions = detailView.getSubscriptions();
  }

  /** 主图加载完成后的图片，用作占位图 **/
  private Drawable coverDrawable;

  /**
   * A null URL leaves the player untouched. Otherwise the URL is routed through the view's cache
   * proxy, and listeners are attached for prepare, completion, error and seek-bar drags.
   */
  private void setupVideo(String videoUrl) {
    if (videoUrl != null) {
      String proxyUrl = detailView.getVideoCacheProxy().getProxyUrl(videoUrl);
      detailView.getVideoView().setVideoPath(proxyUrl);
      detailView.getVideoView().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          detailView.getVideoView().start();
          // The icon follows the player's real state right after start(), not an assumed one.
          videoPlaying = detailView.getVideoView().isPlaying();
          if (videoPlaying){
            detailView.getPlayControlIcon().setBackgroundResource(R.drawable.pause_w);
          }else {
            detailView.getPlayControlIcon().setBackgroundResource(R.drawable.play_w);
          }
          // Starts the progress loop; 0 is the only message code progressHandler acts on.
          progressHandler.sendEmptyMessage(0);
          // The maximum is the duration in milliseconds, so seek-bar progress and seekTo positions
          // share one unit.
          detailView.getVideoSeekBar().setMax(detailView.getVideoView().getDuration());
        }
      });
      detailView.getVideoView().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // Uses the duration recorded by the last progress tick, pinning both time texts and the
          // bar to the end even if the final poll fell short of it.
          detailView.getTotalTimeText().setText(""+ TimeUtil.formatPlayTime(videoDuration));
          detailView.getVideoSeekBar().setProgress(videoDuration);
          detailView.getCurrentTimeText().setText(""+ TimeUtil.formatPlayTime(videoDuration));
          detailView.getVideoView().pause();
          detailView.getPlayControlIcon().setBackgroundResource(R.drawable.play_w);
          videoPlaying = false;
        }
      });
      detailView.getVideoView().setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

          // Returning true marks the error as handled, so MediaPlayer does not go on to call the
          // completion listener.
          return true;
        }
      });
      detailView.getVideoSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // Only user drags seek. Without this check, the progress handler's setProgress calls
          // would also seek the player every second.
          if (fromUser) {
            detailView.getVideoView().seekTo(progress);
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
      });
    }
  }

  /**
   * Last polled playback position in milliseconds, written by progressHandler.
   */
  private int currentPosition;
  /**
   * Last polled duration in milliseconds, reused by the completion listener.
   */
  private int videoDuration;

  /**
   * Created on the main thread, so its messages run there. Each message 0 copies position and
   * duration into the texts and the seek bar, then schedules the next tick 1000 ms later. The loop
   * therefore ticks once a second until the activity is destroyed or the current-time text is
   * null.
   */
  Handler progressHandler = new Handler() {
    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          if (detailView.getCurrentTimeText() != null) {
            currentPosition = detailView.getVideoView().getCurrentPosition();//获取当前播放时间
            Log.d("time-currentPosition", "" + currentPosition);
            detailView.getCurrentTimeText().setText(TimeUtil.formatPlayTime(currentPosition) + "");
            videoDuration = detailView.getVideoView().getDuration();
            detailView.getTotalTimeText().setText(TimeUtil.formatPlayTime(videoDuration) + "");
            detailView.getVideoSeekBar().setProgress(currentPosition);
            // isDestroyed needs API 17, which is why the lint check is suppressed; stopping here
            // keeps the handler from rescheduling after the screen is gone.
            if (!activity.isDestroyed()) {
              progressHandler.sendEmptyMessageDelayed(0, 1000);
            }
          }
          break;
      }
    }
  };

  /**
   * One listener is shared by the back, play and audio controls and dispatches on the clicked
   * view's id.
   */
  View.OnClickListener videoClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.linear_video_layer_back:
          // Back only pauses and hides the layer. videoPlaying is left unchanged, so playVideo can
          // resume playback when the layer is reopened.
          if (detailView.getVideoLayer().isShown()) {
            detailView.getVideoView().pause();
            detailView.getVideoLayer().setVisibility(View.GONE);
          }
          break;
        case R.id.linear_play_control:
          Log.d("Activity-->", "onStop" + String.valueOf(videoPlaying));
          // Re-reads the player's real state before toggling, so the icon stays correct after
          // completion or a pause made elsewhere.
          videoPlaying = detailView.getVideoView().isPlaying();
          if (videoPlaying) {
            detailView.getVideoView().pause();
            detailView.getPlayControlIcon().setBackgroundResource(R.drawable.play_w);
          } else {
            detailView.getVideoView().start();
            detailView.getPlayControlIcon().setBackgroundResource(R.drawable.pause_w);
          }
          // The flag ends up as the opposite of the state read above. For example, a playing video
          // is paused, so the flag becomes false.
          videoPlaying = videoPlaying ? false : true;
          break;
        case R.id.linear_audio_control:
          // audioOn holds the state before the click is applied. If it is true, this branch
          // mutes the stream and shows the off icon, and the flag is flipped afterwards.
          if (audioOn) {
            detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
            detailView.getAudioControlIcon().setBackgroundResource(R.drawable.audio_false);
          } else {
            detailView.getAudioControlIcon().setBackgroundResource(R.drawable.audio_true);
            detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
          }
          audioOn = audioOn ? false : true;
          break;
        default:
          break;
      }
    }
  };

  /** 视频是否首次播放 **/
  boolean firstPlay = true;
  /**
   * audioOn and videoPlaying are boxed Booleans that are initialised here and never set to
   * null, so unboxing them in the conditions cannot fail.
   */
  private boolean isReady = false;
  private Boolean audioOn = false;
  /**
   * Starts true, so the repeat branch of playVideo resumes playback unless the user paused or the
   * video completed.
   */
  private Boolean videoPlaying = true;
  protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  /**
   * Each value is applied only when both it and its text view are non-null, so a null field in the
   * detail response keeps the value first taken from the intent. Only the coupon goes through
   * PriceFormat; price and sales count are shown as given.
   */
  private void setPriceTexts(String price, String coupon, String sellNum) {
    if (price != null && detailView.getPriceText() != null) {
      detailView.getPriceText().setText(price);
    }
    if (coupon != null && detailView.getCouponText() != null) {
      detailView.getCouponText().setText(PriceFormat.format(coupon));
    }
    if (sellNum != null && detailView.getSellNumText() != null) {
      detailView.getSellNumText().setText(sellNum);
    }
  }

  /**
   * Installs a TagAdapter that inflates one item per tag string. Passing the flow layout as parent
   * with attachToRoot false gives the item proper layout params while leaving it to the adapter to
   * attach.
   */
  private void setGoodsTags(List<String> goodsTags) {
    if (detailView.getGoodsTagFlow() != null) {
      detailView.getGoodsTagFlow().setAdapter(new TagAdapter<String>(goodsTags) {
        @Override
        public View getView(FlowLayout flowLayout, int position, String tag) {
          View view = LayoutInflater.from(appContext).inflate(R.layout.item_flow_goods_detail_goods_tag, detailView.getGoodsTagFlow(), false);
          TextView tvItemTag = (TextView) view.findViewById(R.id.tv_item_flow_goods_tag);
          tvItemTag.setText(tag + "");
          return view;
        }
      });
    }
  }

  /** 加载主图 **/
  private void loadCoverImage(String image) {
    if (intentBean.getImage() != null) {
      Glide.with(appContext)
          .load(ImageUrlBuilder.build(image, 40002))
          .centerCrop()
          .crossFade()
          .into(new GlideDrawableImageViewTarget(detailView.getGoodsImage()) {
            @Override
            public void onResourceReady(GlideDrawable resource,
                GlideAnimation<? super GlideDrawable> transition) {
              super.onResourceReady(resource, transition);
              if (detailView.getLoadingImage() != null) {
                detailView.getLoadingImage().setVisibility(View.GONE);
              }
              // Stays null if the detail response reaches its own image load before this callback
              // runs.
              coverDrawable = resource;
            }
          });
    } else {
      if (detailView.getLoadingImage() != null) {
        detailView.getLoadingImage().setVisibility(View.GONE);
      }
    }
  }

  private void setTitle(String goodsName) {
    String goodsNameText = "";
    if (goodsName != null) {
      if (intentBean.getTypeTag() != null) {
        for (int i = 0; i < intentBean.getTypeTag().length(); i++) {
          goodsNameText += "\u3000";
        }
        goodsNameText += "\t" + goodsName.trim();
        LogUtil.debug("detail---goodsName->" + goodsNameText);
        detailView.getTypeTagLayout().setVisibility(View.VISIBLE);
        detailView.getTypeTagText().setText(intentBean.getTypeTag());
      } else {
        goodsNameText = goodsName.trim();
        detailView.getTypeTagLayout().setVisibility(View.GONE);
      }
      detailView.getGoodsNameText().setText("" + goodsNameText);
    } else {
      detailView.getGoodsNameText().setText(goodsName);
    }
  }

  /**
   * Non-null details are trimmed and shown; otherwise the text view is hidden and given the null
   * value.
   */
  private void setDetails(String details) {
    if (details != null && detailView.getGoodsDetailsText() != null) {
      detailView.getGoodsDetailsText().setText(details.trim());
      detailView.getGoodsDetailsText().setVisibility(View.VISIBLE);
    } else {
      detailView.getGoodsDetailsText().setVisibility(View.GONE);
      detailView.getGoodsDetailsText().setText(details);
    }
  }

  /** 设置新增标签 **/
  private void setNewTags() {
    if (intentBean.getGoodsTagNew() != null) {
      detailView.getNewTagFlow().setVisibility(View.VISIBLE);
      final List<GoodsTagNewBean> goodsTagNew = TagUtil.parseNewTags(intentBean.getGoodsTagNew(), intentBean.getId());
      detailView.getNewTagFlow().setAdapter(new TagAdapter<GoodsTagNewBean>(goodsTagNew) {
        @Override
        public View getView(FlowLayout flowLayout, int position, GoodsTagNewBean newBean) {
          View view = LayoutInflater.from(appContext).inflate(R.layout.item_flow_goods_detail_goods_tag_new, detailView.getNewTagFlow(), false);
          TextView tvItemTag = (TextView) view.findViewById(R.id.tv_item_flow_goods_tag_new);
          ImageView imageView = (ImageView) view.findViewById(R.id.image_item_flow_goods_tag_new);
          tvItemTag.setText(newBean.getGoodsTagNewTv() + "");
          Glide.with(appContext)
              .load(newBean.getGoodsTagNewImageId())
              .centerCrop()
              .crossFade()
              .into(imageView);
          return view;
        }
      });
    } else {
      detailView.getNewTagFlow().setVisibility(View.GONE);
    }
  }

  /** 显示品牌信息 **/
  private void setBrand() {
    if (intentBean.getBrandName() != null) {
      detailView.getBrandLayout().setVisibility(View.VISIBLE);
      detailView.getBrandNameText().setText(intentBean.getBrandName() + "");
      if (!TextUtils.isEmpty(intentBean.getBrandImage())) {
        detailView.getBrandImage().setVisibility(View.VISIBLE);
        detailView.getBrandDefaultImage().setVisibility(View.GONE);
        Glide.with(appContext)
            .load(ImageUrlBuilder.build(intentBean.getBrandImage(), 40003))
            .centerCrop()
            .crossFade()
            .into(detailView.getBrandImage());
      } else {
        detailView.getBrandDefaultImage().setVisibility(View.VISIBLE);
        detailView.getBrandImage().setVisibility(View.GONE);
      }
    } else {
      detailView.getBrandLayout().setVisibility(View.GONE);
    }
  }

  /** 获取详情图文 **/
  private void loadDetailPic() {
    // Reset before the request so that a failed fetch leaves it false and the next expand tries
    // again.
    detailLoaded = false;
    // Needs the id from the detail response, so nothing is requested until loadGoodsDetail has
    // succeeded.
    if (goodsDetail != null) {
      if (detailView.getDetailLoadingView() != null) {
        detailView.getDetailLoadingView().setVisibility(View.VISIBLE);
      }
      RequestDetailPic requestDetailPic = new RequestDetailPic();
      // The goods id is sent as the JSON body built from RequestDetailPic by Gson.
      requestDetailPic.setItem_num_id(goodsDetail.getGoods_id());
      Gson gson = new Gson();
      String json = gson.toJson(requestDetailPic);
      Subscription subscription = ApiClient.create("http://hws.m.taobao.com/")
          .getDetailPic(json)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<ResponseTaoGoodsDetail>() {
            @Override
            public void call(ResponseTaoGoodsDetail responseTaoGoodsDetail) {
              String detailUrl = "";
              for (String url : responseTaoGoodsDetail.getData().getImages()) {
                // htmlEncode escapes quotes and angle brackets, so a URL such as a"b becomes
                // a&quot;b and cannot close the src attribute. A null entry produces an empty src.
                detailUrl += "<img src=\"" + TextUtils.htmlEncode(url == null ? "" : url) + "\" ></img>";
              }
              if (detailView.getDetailWebView() != null) {
                detailView.getDetailWebView().setVisibility(View.VISIBLE);
                // The tags are wrapped by HtmlUtil.wrap and loaded as inline HTML, so no page URL
                // is involved.
                detailView.getDetailWebView().loadData(HtmlUtil.wrap(detailUrl), "text/html; charset=utf-8", "utf-8");
                // Brings the toggle row to the top so the newly shown pictures start in view.
                detailView.getScrollView().scrollTo(0, detailView.getDetailToggleLayout().getTop());
                detailView.getDetailWebView().setWebViewClient(new WebViewClient() {
                  @Override
                  public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (detailView.getDetailLoadingView() != null) {
                      detailView.getDetailLoadingView().setVisibility(View.GONE);
                    }
                  }

                  @Override
                  public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                  }

                  @Override
                  public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links open the dialer. http and https links stay in the WebView, loaded
                    // here once. Any other scheme is handed to the system as ACTION_VIEW. A missing
                    // handler is logged and not rethrown.
                    if (url.startsWith("tel:")) {
                      final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                      try {
                        activity.startActivity(intent);
                      } catch (Throwable e) {
                        LogUtil.error(e.toString());
                      }
                      return true;
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                      view.loadUrl(url);
                      return true;
                    } else {
                      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                      try {
                        activity.startActivity(intent);
                      } catch (Throwable e) {
                        LogUtil.error(e.toString());
                      }
                      return true;
                    }
                  }
                });
                // Set only when the WebView exists, so the flag means the HTML was really handed
                // to a view.
                detailLoaded = true;
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // A failed fetch only shows a toast; detailLoaded stays false, which allows a retry
              // on the next expand.
              throwable.printStackTrace();
              ToastUtil.show("加载图文详情失败");
            }
          });
      // Registered in the shared composite so the callback does not fire after the view releases
      // its subscriptions.
      subscriptions.add(subscription);
    }
  }

  @Override
  public void loadGoodsDetail() {
    // Queries twice, first to check the size and then to take the first row; with no rows,
    // appConfig keeps its current value.
    if (configDao.query("id=id", "id").size() > 0) {
      appConfig = configDao.query("id=id", "id").get(0);
    }
    // Blocks expanding the picture section until goodsDetail exists; the success branch re-enables
    // it.
    detailView.getDetailToggleLayout().setEnabled(false);
    // Wide viewport and overview mode size the inline picture page to the view's width, and
    // SINGLE_COLUMN lays it out in one column.
    detailView.getDetailWebView().setScrollContainer(false);
    detailView.getDetailWebView().getSettings().setJavaScriptEnabled(true);
    detailView.getDetailWebView().getSettings().setUseWideViewPort(true);
    detailView.getDetailWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    detailView.getDetailWebView().getSettings().setLoadWithOverviewMode(true);
    // Shows the progress drawable through Glide, with the same drawable as placeholder, until a
    // cover load hides it.
    ImageView ivLoading = detailView.getLoadingImage();
    if (ivLoading != null) {
      Glide.with(appContext)
          .load(R.drawable.theme_progress_m)
          .placeholder(R.drawable.theme_progress_m)
          .centerCrop()
          .crossFade()
          .into(ivLoading);
    }
    // Fills the screen from the intent right away so the user is not left with an empty page while
    // the request runs.
    loadCoverImage(intentBean.getImage());
    setTitle(intentBean.getGoodsName());
    setNewTags();
    setPriceTexts(intentBean.getPrice(), intentBean.getCoupon_value(), intentBean.getSell_num());
    setBrand();
    Map<String, String> requestMap = new HashMap<String, String>();
    requestMap.put("r", ApiParams.wrap("details/details-goods"));
    requestMap.put("id", ApiParams.wrap("" + intentBean.getId()));
    // Fetched on the io scheduler and delivered on the main thread, so the callbacks below can
    // touch views directly.
    Subscription subscription = ApiClient.create("http://api.guide-server.example/")
        .getGoodsDetail(ApiParams.build(requestMap, activity))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseGoodsDetail>() {
          @Override
          public void call(ResponseGoodsDetail responseGoodsDetail) {
            // Only status 0 is treated as usable data; any other status marks the goods as
            // invalid.
            if (responseGoodsDetail.getStatus() == 0) {
              goodsDetail = responseGoodsDetail.getData();
              detailView.getDetailToggleLayout().setEnabled(true);
              ImageView imageView = detailView.getGoodsImage();
              // Reloads the cover from the response, showing coverDrawable while loading and if
              // loading fails, so the intent image stays visible in both cases.
              Glide.with(appContext)
                  .load(ImageUrlBuilder.build(goodsDetail.getImage(), 40002))
                  .crossFade()
                  .placeholder(coverDrawable)
                  .error(coverDrawable)
                  .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                        GlideAnimation<? super GlideDrawable> transition) {
                      super.onResourceReady(resource, transition);
                      if (detailView.getLoadingImage() != null) {
                        detailView.getLoadingImage().setVisibility(View.GONE);
                      }
                    }
                  });
              // Only the value 1 shows the video entry; any other value hides it.
              if (goodsDetail.getIs_video() == 1) {
                detailView.getVideoEntry().setVisibility(View.VISIBLE);
              } else {
                detailView.getVideoEntry().setVisibility(View.GONE);
              }
              // Each successful load is written to browsing history.
              goodsHistoryDao.insert(goodsDetail);
              detailView.getTitleText().setText(goodsDetail.getTitle());
              // The response title replaces both the toolbar title and the intent name, with the
              // same type-tag padding.
              setTitle(goodsDetail.getTitle());
              setDetails(goodsDetail.getDetails());
              setPriceTexts(goodsDetail.getPrice(), goodsDetail.getQuan_price(), goodsDetail.getSell_num());
              // An empty tag list leaves the flow layout as it was.
              if (goodsDetail.getGoods_tag().size() > 0) {
                setGoodsTags(goodsDetail.getGoods_tag());
              }
              LogUtil.debug("overdue-->" + goodsDetail.getOverdue());
              // The buy button takes one of three states: overdue 0 disables it with a sold-out or
              // invalid message chosen by the intent's fromType; a started sale enables it and
              // opens the coupon; otherwise it is disabled with a countdown.
              if (goodsDetail.getOverdue() == 0) {
                detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                detailView.getBuyButton().setEnabled(false);
                if (intentBean.getFromType() == 20011) {
                  detailView.getBuyButtonText().setText("已抢完");
                } else {
                  detailView.getBuyButtonText().setText("商品已失效");
                }
              } else if (TimeUtil.isStarted(goodsDetail.getStart_time(), goodsDetail.getServer_time())) {
                detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac);
                detailView.getBuyButton().setEnabled(true);
                detailView.getBuyButtonText().setText("领券购买");
                detailView.getBuyButton().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    openCoupon();
                  }
                });
              } else {
                detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
                detailView.getBuyButton().setEnabled(false);
                // The difference is raw start time minus server time. For example, 1000 minus 700
                // gives 300, shown as TimeUtil.formatCountdown(300) + " 后开始", while 30 falls below
                // 60 and shows "即将开始".
                long time = goodsDetail.getStart_time() - goodsDetail.getServer_time();
                if (time >= 60) {
                  detailView.getBuyButtonText().setText(TimeUtil.formatCountdown(time) + " 后开始");
                } else {
                  detailView.getBuyButtonText().setText("即将开始");
                }
              }
            } else {
              // A non-zero status leaves goodsDetail and the disabled toggle unchanged, so the
              // picture section and video stay unavailable.
              if (detailView.getLoadingImage() != null) {
                detailView.getLoadingImage().setVisibility(View.GONE);
              }
              detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
              detailView.getBuyButton().setEnabled(false);
              detailView.getBuyButtonText().setText("商品已失效");
              LogUtil.error("GOODS_ERROR", "商品失效");
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            LogUtil.error("HTTP_ERROR", "异常");
            // A Gson parse failure means the response existed but could not be read. It is
            // shown as "数据不存在" (data does not exist) and the intent image is reloaded. Any other
            // error shows the retry layer.
            if (throwable instanceof JsonParseException) {
              detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
              detailView.getBuyButton().setEnabled(false);
              detailView.getBuyButtonText().setText("数据不存在");
              if (intentBean.getImage() != null) {
                Glide.with(appContext)
                    .load(ImageUrlBuilder.build(intentBean.getImage(), 40002))
                    .centerCrop()
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(detailView.getGoodsImage()) {
                      @Override
                      public void onResourceReady(GlideDrawable resource,
                          GlideAnimation<? super GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (detailView.getLoadingImage() != null) {
                          detailView.getLoadingImage().setVisibility(View.GONE);
                        }
                      }
                    });
              }
            } else {
              // Network and other errors show the retry layer, whose button re-runs both loads.
              showRetry();
              detailView.getBuyButtonBackground().setBackgroundResource(R.drawable.shape_button_bac_negative);
              detailView.getBuyButton().setEnabled(true);
              detailView.getBuyButtonText().setText("");
            }
            throwable.printStackTrace();
          }
        });
    // Added to the shared composite, like every request here.
    subscriptions.add(subscription);
  }

  /**
   * The first non-empty response builds the adapter and its click handler. Later responses refresh
   * the adapter once the list already holds items. Any non-null response hides the error layer,
   * including one reached after a retry.
   */
  @Override
  public void loadRecommend() {
    Map<String, String> requestMap = new HashMap<String, String>();
    requestMap.put("r", ApiParams.wrap("details/boutique"));
    requestMap.put("id", ApiParams.wrap("" + intentBean.getId()));
    Subscription subscription = ApiClient.create("http://api.guide-server.example/")
        .getRecommendGoods(ApiParams.build(requestMap, activity))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseGoods>() {
          @Override
          public void call(ResponseGoods responseGoods) {
            if (responseGoods != null) {
              detailView.getErrorLayout().setVisibility(View.GONE);
              // The branch depends on the list already held, not on the new data. Once items
              // exist, every later response goes to refresh, even an empty one.
              if (recommendGoods != null && recommendGoods.size() > 0) {
                recommendGoods = responseGoods.getData();
                recommendAdapter.refresh(recommendGoods);
              } else {
                if (responseGoods.getData().size() > 0) {
                  recommendGoods = responseGoods.getData();
                  recommendAdapter = new GoodsDetailRecommendAdapter(detailView.getActivity(), recommendGoods);
                  recommendAdapter.setOnItemClickListener(new GoodsDetailRecommendAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                      IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                      // Items are read from the adapter at click time, so a click after a refresh
                      // uses the refreshed entry.
                      goodsDetailBean.setId(recommendAdapter.getItem(position).getId());
                      goodsDetailBean.setImage(recommendAdapter.getItem(position).getImage());
                      goodsDetailBean.setFromType(20008);
                      goodsDetailBean.setGoodsName(recommendAdapter.getItem(position).getTitle());
                      goodsDetailBean.setPrice(recommendAdapter.getItem(position).getPrice());
                      goodsDetailBean.setCoupon_value(recommendAdapter.getItem(position).getCoupon_value());
                      goodsDetailBean.setSell_num(recommendAdapter.getItem(position).getSell_num());
                      // Opens the same kind of screen with a new bean, which that screen reads
                      // through its own constructor path.
                      GoodsDetailNavigator.open(activity, goodsDetailBean);
                    }
                  });
                  if (detailView.getRecommendRecyclerView() != null) {
                    detailView.getRecommendRecyclerView().setAdapter(recommendAdapter);
                  }
                } else {
                  LogUtil.error("GOODS_ERROR", "推荐列表为空");
                }
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            LogUtil.error("HTTP_ERROR", "异常");
            // A failed recommendation request also shows the retry layer, which reloads both
            // detail and recommendations.
            showRetry();
            throwable.printStackTrace();
          }
        });
    subscriptions.add(subscription);
  }

  /**
   * The click listener is replaced on each call, so repeated failures do not stack handlers; the
   * layer is hidden again only by a non-null recommendation response.
   */
  public void showRetry() {
    detailView.getErrorLayout().setVisibility(View.VISIBLE);
    detailView.getRetryButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadGoodsDetail();
        loadRecommend();
      }
    });
  }

  /**
   * Chooses the direction from the WebView's current visibility. Visibility changes are made in
   * onAnimationEnd, so they follow the arrow rotation rather than jumping ahead of it.
   */
  @Override
  public void toggleDetail() {
    if (detailView.getDetailWebView().isShown()) {
      rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
      detailView.getDetailArrowImage().startAnimation(rotateAnim);
      rotateAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
          if (detailView.getDetailWebView() != null) {
            // Collapsing also hides the loading view, so a spinner from a pending fetch does not
            // stay on screen.
            detailView.getDetailLoadingView().setVisibility(View.GONE);
            detailView.getDetailWebView().setVisibility(View.GONE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
      });
    } else {
      rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
      detailView.getDetailArrowImage().startAnimation(rotateAnim);
      rotateAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
          if (detailView.getDetailWebView() != null) {
            detailView.getScrollView().scrollTo(0, detailView.getDetailToggleLayout().getTop());
            detailView.getDetailWebView().setVisibility(View.VISIBLE);
            detailView.getDetailWebView().clearFocus();
            // Pictures are fetched only on the first successful expand; later expands reuse the
            // loaded page.
            if (!detailLoaded) {
              loadDetailPic();
            }
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
      });

    }
  }

  /**
   * Reads goodsDetail, so it relies on a successful detail response. On the first call it wires
   * the controls, starts muted and prepares the player. Later calls only reshow the layer and
   * resume if videoPlaying is true. A null video URL does nothing, and firstPlay stays true.
   */
  @Override
  public void playVideo() {
    if (goodsDetail.getVideo_url() != null) {
      if (firstPlay) {
        detailView.getVideoBackLayout().setOnClickListener(videoClickListener);
        // Cleared before setupVideo so the path and listeners are attached only once for this
        // screen.
        firstPlay = false;
        // audioOn is reset to false just before this check, so the else branch always runs: the
        // first play starts muted with the off icon. The next audio click then unmutes.
        audioOn = false;
        if (audioOn) {
          detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
          detailView.getAudioControlIcon().setBackgroundResource(R.drawable.audio_true);
        } else {
          detailView.getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
          detailView.getAudioControlIcon().setBackgroundResource(R.drawable.audio_false);
        }
        // Playback starts from the prepared listener, not here.
        setupVideo(goodsDetail.getVideo_url());
        detailView.getVideoLayer().setVisibility(View.VISIBLE);
        detailView.getPlayControlLayout().setOnClickListener(videoClickListener);
        detailView.getAudioControlLayout().setOnClickListener(videoClickListener);
      } else {
        detailView.getVideoLayer().setVisibility(View.VISIBLE);
        // After a user pause or completion videoPlaying is false, so reopening the layer keeps the
        // video paused.
        if (videoPlaying) {
          detailView.getVideoView().start();
        }
      }
    }
  }

  /**
   * 打开领取优惠券链接
   */
  public void openCoupon() {
    // Before the detail response arrives there is no URL, so the click does nothing.
    if (goodsDetail != null) {
      Navigator.open(activity, goodsDetail.getUrl(), 30000);
    }
  }

  /**
   * Builds five always-visible entries with item types 1 to 5. Only the service and share entries
   * carry a URL, taken from appConfig, which holds whatever the default App_Config holds until
   * loadGoodsDetail finds a config row. The popup is anchored to the view's more anchor.
   */
  @Override
  public void showMoreMenu() {
    List<MorePopBean> list = new ArrayList<MorePopBean>();
    MorePopBean homeBean = new MorePopBean();
    homeBean.setItemName("首页");
    homeBean.setIsVisible(1);
    homeBean.setItemType(1);
    homeBean.setClickUrl("");
    list.add(homeBean);

    MorePopBean searchBean = new MorePopBean();
    searchBean.setItemName("搜索");
    searchBean.setIsVisible(1);
    searchBean.setItemType(2);
    searchBean.setClickUrl("");
    list.add(searchBean);

    MorePopBean historyBean = new MorePopBean();
    historyBean.setItemName("浏览记录");
    historyBean.setIsVisible(1);
    historyBean.setItemType(3);
    historyBean.setClickUrl("");
    list.add(historyBean);

    MorePopBean serviceBean = new MorePopBean();
    serviceBean.setItemName("客服服务");
    serviceBean.setIsVisible(1);
    serviceBean.setItemType(4);
    serviceBean.setClickUrl(appConfig.getApp_server());
    list.add(serviceBean);

    MorePopBean shareBean = new MorePopBean();
    shareBean.setItemName("分享");
    shareBean.setIsVisible(1);
    shareBean.setItemType(5);
    shareBean.setClickUrl(appConfig.getApp_share_model());
    list.add(shareBean);

    new MorePopupWindow(activity, detailView.getMoreAnchorView(), list).show();
  }
}
