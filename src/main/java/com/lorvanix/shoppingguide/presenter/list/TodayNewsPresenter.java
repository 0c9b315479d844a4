/*
 * Drives a list page of banners, navigation entries, hot goods and paged recommended goods, and
 * also prompts for app updates. loadBanners starts a chain of four network requests. Each success
 * posts a handler message whose case starts the next request (0 navigation, 1 hot goods, 2
 * recommend, 3 bindData), and any failure posts the shared errorCode instead. bindData saves the
 * fetched lists to four local stores and builds or refreshes the adapter, while loadLocalData
 * rebuilds the same lists from those stores. Network results arrive on the main thread through
 * observeOn, and the scroll listener pages more recommendations with the page counter.
 */
package com.lorvanix.shoppingguide.presenter.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.lorvanix.shoppingguide.adapter.TodayNewsArrivalAdapter;
import com.lorvanix.shoppingguide.dao.BannerDao;
import com.lorvanix.shoppingguide.dao.HotGoodsDao;
import com.lorvanix.shoppingguide.dao.NavigationDao;
import com.lorvanix.shoppingguide.dao.NewsGoodsDao;
import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.dao.prefs.UpdateStatusStore;
import com.lorvanix.shoppingguide.dao.query.BannerQuery;
import com.lorvanix.shoppingguide.dao.query.HotGoodsQuery;
import com.lorvanix.shoppingguide.dao.query.NavigationQuery;
import com.lorvanix.shoppingguide.dao.query.NewsGoodsQuery;
import com.lorvanix.shoppingguide.model.GoodsNormalBean;
import com.lorvanix.shoppingguide.model.IntentGoodsDetailBean;
import com.lorvanix.shoppingguide.model.TodayNewBannerBean;
import com.lorvanix.shoppingguide.model.TodayNewNavigationBean;
import com.lorvanix.shoppingguide.model.db.Today_Banner;
import com.lorvanix.shoppingguide.model.db.Today_Goods_Hot;
import com.lorvanix.shoppingguide.model.db.Today_Goods_News;
import com.lorvanix.shoppingguide.model.db.Today_Navigation;
import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;
import com.lorvanix.shoppingguide.model.response.ResponseAppUpdate;
import com.lorvanix.shoppingguide.model.response.ResponseBanner;
import com.lorvanix.shoppingguide.model.response.ResponseGoods;
import com.lorvanix.shoppingguide.model.response.ResponseTodayNavigation;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.list.contract.TodayNewsContract;
import com.lorvanix.shoppingguide.ui.fragment.views.RecyclerFragmentViews;
import com.lorvanix.shoppingguide.ui.widget.CommonDialog;
import com.lorvanix.shoppingguide.dao.UpdateInfoDao;
import com.lorvanix.shoppingguide.dao.query.UpdateInfoQuery;
import com.lorvanix.shoppingguide.util.AppConfig;
import com.lorvanix.shoppingguide.util.AppUpdateHelper;
import com.lorvanix.shoppingguide.util.DensityUtil;
import com.lorvanix.shoppingguide.util.GoodsDetailNavigator;
import com.lorvanix.shoppingguide.util.ImagePreloader;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.TimeUtil;
import com.lorvanix.shoppingguide.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  列表页Presenter
 */


public class TodayNewsPresenter implements TodayNewsContract {
    /**
     * Installed version code and name, read in checkAppUpdate before the check starts;
     * handleUpdateInfo compares server versions against versionCode.
     */
    private int versionCode;
    private String versionName;
    /**
     * The update prompt that showUpdateDialog created most recently; both update buttons pass it
     * to AppUpdateHelper.download together with a new progress dialog.
     */
    private CommonDialog dialog;
    private AppUpdateHelper.UpdateCallback updateCallback;

    /**
     * Last visible adapter position, refreshed on every scroll and on each idle state; it decides
     * when the end of the list has been reached.
     */
    private int currentPosition;
    /**
     * Total goods count kept as a string, because the adapter and the float-button helper both
     * take it in that form.
     */
    private String totalCount;
    /**
     * Message code posted when any step of the load chain fails: -1 while no adapter exists yet,
     * -2 afterwards. Once it becomes -2 it never returns to -1, because the first branch in
     * loadBanners requires errorCode != -2.
     */
    private int errorCode = -1;
    /**
     * Next recommend page to request. loadRecommend resets it to 1 and sets it to 2 on success,
     * and loadMoreRecommend increments it after each non-empty page.
     */
    private int page = 1;
    /**
     * Bean lists shown by the adapter. The network callbacks replace them, and loadLocalData
     * appends to them.
     */
    private List<GoodsNormalBean> recommendList = new ArrayList<>();
    private List<TodayNewBannerBean> bannerList = new ArrayList<>();
    private List<TodayNewNavigationBean> navigationList = new ArrayList<>();
    private List<GoodsNormalBean> hotGoodsList = new ArrayList<>();

    /**
     * Database row lists mirroring the bean lists; bindData rebuilds them before writing, and
     * loadLocalData fills them from queries.
     */
    private List<Today_Goods_News> newsEntities = new ArrayList<>();
    private List<Today_Banner> bannerEntities = new ArrayList<>();
    private List<Today_Navigation> navigationEntities = new ArrayList<>();
    private List<Today_Goods_Hot> hotEntities = new ArrayList<>();

    private Activity activity;
    private Context context;
    private RecyclerFragmentViews views;
    private TodayNewsArrivalAdapter adapter;
    private UpdateInfoQuery updateService;
    private BannerQuery bannerDao;
    private NavigationQuery navigationDao;
    private HotGoodsQuery hotDao;
    private NewsGoodsQuery newsDao;
    /**
     * Dispatches the load chain on the handler's thread. Negative codes end the refresh; codes 0
     * to 2 hide the error layout and fetch the next section; 3 binds everything; 4 only hides the
     * error layout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // a step that lands after the page's view is gone is dropped; its next view loads anew
            if (views.getRecyclerView() == null) {
                return;
            }
            // The interrupt check is made on the thread that runs the handler, so a message is
            // processed only while that thread is not flagged as interrupted.
            if (!Thread.currentThread().isInterrupted()) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // First-load failure (errorCode -1): the empty onUpdateCancelled hook runs, so
                    // in effect only the refresh spinner stops.
                    case -1:
                        onUpdateCancelled();
                        views.getSwipeLayout().setRefreshing(false);
                        break;
                    // Failure after an adapter exists: the user sees a network error toast and the
                    // current list stays on screen.
                    case -2:
                        ToastUtil.show("网络连接错误");
                        views.getSwipeLayout().setRefreshing(false);
                        break;
                    case 0:
                        views.getErrorLayout().setVisibility(View.GONE);
                        loadNavigation();
                        break;
                    case 1:
                        views.getErrorLayout().setVisibility(View.GONE);
                        loadHotGoods();
                        break;
                    case 2:
                        views.getErrorLayout().setVisibility(View.GONE);
                        loadRecommend();
                        break;
                    case 3:
                        views.getErrorLayout().setVisibility(View.GONE);
                        bindData();
                        break;
                    case 4:
                        views.getErrorLayout().setVisibility(View.GONE);
                        break;
                }
            }
        }
    };

    /**
     * Creates one store object per section plus the update-info store. It keeps the host activity
     * for dialogs and navigation, and its application context for preferences and dp conversion.
     */
    public TodayNewsPresenter(RecyclerFragmentViews fragmentView) {
        this.views = fragmentView;
        this.updateService = new UpdateInfoDao();

        this.bannerDao = new BannerDao();
        this.navigationDao = new NavigationDao();
        this.hotDao = new HotGoodsDao();
        this.newsDao = new NewsGoodsDao();

        this.activity = fragmentView.getActivity();
        this.context = fragmentView.getActivity().getApplicationContext();
    }

    /**
     * Hook for message -1; it has no body, so a first-load failure adds nothing beyond stopping
     * the refresh.
     */
    public void onUpdateCancelled() {
    }

    /**
     * Builds the update prompt. With isForce 1 it shows a single update button (set as the
     * negative button) and no cancel choice; any other value shows both cancel and update.
     */
    private void showUpdateDialog(final Update_Info_Bean info, int isForce) {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage("最新版本：" + info.getLatest_version_name() + "\n" + info.getUpdate_description());
        if (isForce == 1) {
            // Inside these listeners the dialog parameter hides the field of the same name, so
            // TodayNewsPresenter.this.dialog is written out to pass the prompt itself to download.
            builder.setNegativeButton("更新", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Every button first replaces the stored update record with this info, so the
                    // next check compares against the version that was just offered.
                    updateService.deleteAll();
                    updateService.insert(info);
                    dialog.dismiss();
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.setProgressMessage("正在下载...");
                    final CommonDialog progressDialog = builder.create();
                    progressDialog.setCanceledOnTouchOutside(false);
                    LogUtil.debug("Manager-->选择下载");
                    AppUpdateHelper.download(activity, info, TodayNewsPresenter.this.dialog, progressDialog);
                }
            });
        } else {
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            updateService.deleteAll();
                            updateService.insert(info);
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton("更新",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            updateService.deleteAll();
                            updateService.insert(info);
                            dialog.dismiss();
                            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                            builder.setProgressMessage("正在下载...");
                            final CommonDialog progressDialog = builder.create();
                            progressDialog.setCanceledOnTouchOutside(false);
                            AppUpdateHelper.download(activity, info, TodayNewsPresenter.this.dialog, progressDialog);
                        }
                    });
        }
        // The prompt cannot be dismissed by touching outside it.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the back key so the update dialog cannot be dismissed
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0;
            }
        });
        dialog.show();
    }

    /**
     * Setting the status back to 0 lets the next loadBanners call with refresh type 60004 run the
     * update check again.
     */
    private void resetUpdateStatus() {
        UpdateStatusStore.setStatus(context, 0);
    }

    /**
     * Shows the prompt only when the server's latest version code is above the installed one. A
     * forced update always shows it. Otherwise it shows when nothing is stored yet, or when the
     * stored record names another version, or when the user has not asked to be remembered and
     * TimeUtil.isWithinCycle passes for the stored and new times. Example: installed 5, server 7
     * not forced, stored 7 with is_remember 1: no prompt.
     */
    private void handleUpdateInfo(final Update_Info_Bean storedInfo, Update_Info_Bean info) {
        if (info.getLatest_version_code() > versionCode) {
            if (info.getIs_force() == 1) {
                showUpdateDialog(info, info.getIs_force());
            } else if (storedInfo != null) {
                if (storedInfo.getLatest_version_code() != info.getLatest_version_code()) {
                    showUpdateDialog(info, info.getIs_force());
                } else if (storedInfo.getIs_remember() == 0 && TimeUtil.
                        isWithinCycle(storedInfo.getTime(), info.getTime(), TimeUtil.toCycleMillis(info.getCycle()))) {
                    showUpdateDialog(info, info.getIs_force());
                }
            } else {
                showUpdateDialog(info, info.getIs_force());
            }
        }
    }


    /**
     * 1.检查更新
     * 2.Banner
     */
    @Override
    public List<TodayNewBannerBean> loadBanners(int refreshType) {
        // The update check runs only when the stored status is 0 and the caller passes refresh
        // type 60004; other refresh types skip it.
        LogUtil.debug("CheckUpdateStatus-->" + UpdateStatusStore.getStatus(context));
        if (UpdateStatusStore.getStatus(context) == 0 && refreshType == 60004)
            checkAppUpdate();
        if (PrefsUtil.getFirstRunFlag(context) == 0) {
            views.reloadData();
        }
        // The failure code is chosen before the request starts, so a failure anywhere later in
        // this chain reports the same code. Example: on the first load there is no adapter, so any
        // failure posts -1 and no toast appears.
        if (adapter == null && errorCode != -2) {//首次加载
            errorCode = -1;
        } else {
            errorCode = -2;
        }

        // The route goes into the parameter map under key "r", and ApiParams.build turns the map
        // into the request's query values together with the activity.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/banner"));
        ApiClient.create("http://mapi.guide.example/")
                .getBanner(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBanner>() {
                       // A null body is treated as a failure; a non-null body is accepted without
                       // checking its status, unlike the later steps. Its data becomes bannerList
                       // and message 0 starts the navigation request.
                       public void handleBanner(ResponseBanner responseBanner) {
                           if (responseBanner != null) {
                               bannerList = responseBanner.getData();
                               handler.sendEmptyMessage(0);
                           } else {
                               handler.sendEmptyMessage(errorCode);
                           }
                       }

                       @Override
                       public void call(ResponseBanner bannerEntity) {
                           handleBanner(bannerEntity);
                       }
                   }
                        , new Action1<Throwable>() {
                            // Transport errors end this chain through the same errorCode message
                            // as a bad response.
                            public void handleError(Throwable e) {
                                LogUtil.error("HTTP_ERROR", "异常");
                                e.printStackTrace();
                                handler.sendEmptyMessage(errorCode);
                            }

                            @Override
                            public void call(Throwable e) {
                                handleError(e);
                            }
                        }

                );
        // The request is asynchronous, so this returns the bannerList held before the response,
        // not the banners being fetched.
        return bannerList;
    }

    /**
     * Reads the installed version first so handleUpdateInfo can compare against it. It then hands
     * a callback to AppUpdateHelper: success compares the response with the stored record, failure
     * resets the check status.
     */
    public void checkAppUpdate() {
        versionCode = AppConfig.getVersionCode();
        versionName = AppConfig.getVersionName();

        updateCallback = new AppUpdateHelper.UpdateCallback() {
            @Override
            public void onSuccess(ResponseAppUpdate responseAppUpdateEntity) {
                Update_Info_Bean info = responseAppUpdateEntity.getData();
                // Only the first stored row, ordered by id, is compared; an empty store gives
                // null, which handleUpdateInfo treats as never prompted.
                List<Update_Info_Bean> updateEntityList = updateService.query("id=id", "id");
                Update_Info_Bean updateEntity = updateEntityList.size() > 0 ? updateEntityList.get(0) : null;
                handleUpdateInfo(updateEntity, info);
            }

            @Override
            public void onFailure() {
                resetUpdateStatus();
            }
        };
        AppUpdateHelper.checkUpdate(activity, versionCode, versionName, updateCallback, 60002);
    }

    /**
     * Passes each scroll-state change to ImagePreloader together with the two floating layouts.
     */
    public void trackScroll(int newState) {
        ImagePreloader.handleScrollState(newState, views.getFloatNumLayout(), views.getFloatToTopLayout());
    }

    /**
     * Runs at the end of the load chain. It needs banners, hot goods and recommendations to be
     * non-empty; navigation may be empty. It then replaces all four stores with the new lists
     * before binding them to the screen.
     */
    public void bindData() {//底部footer消失
        Message message = handler.obtainMessage();
        if (bannerList.size() > 0 && hotGoodsList.size() > 0 && recommendList.size() > 0) {
            // All four stores are cleared first, so the stores always hold the sections from one
            // complete load and never a mix of old and new rows.
            newsDao.clear();
            hotDao.clear();
            bannerDao.clear();
            navigationDao.clear();

            // Copies each recommended bean into a news row, saving the bean's id as g_id;
            // loadLocalData maps g_id back to id.
            newsEntities = new ArrayList<>();
            for (GoodsNormalBean goodsNormalEntity : recommendList) {
                Today_Goods_News todayNewsEntity = new Today_Goods_News();
                todayNewsEntity.setCoupon_id(goodsNormalEntity.getCoupon_id());
                todayNewsEntity.setImage(goodsNormalEntity.getImage());
                todayNewsEntity.setCoupon_value(goodsNormalEntity.getCoupon_value());
                todayNewsEntity.setGoods_id(goodsNormalEntity.getGoods_id());
                todayNewsEntity.setG_id(goodsNormalEntity.getId());
                todayNewsEntity.setStart_time(goodsNormalEntity.getStart_time());
                todayNewsEntity.setIs_new(goodsNormalEntity.getIs_new());
                todayNewsEntity.setPrice(goodsNormalEntity.getPrice());
                todayNewsEntity.setSell_num(goodsNormalEntity.getSell_num());
                todayNewsEntity.setTitle(goodsNormalEntity.getTitle());
                todayNewsEntity.setIs_video(goodsNormalEntity.getIs_video());
                newsEntities.add(todayNewsEntity);
            }
            newsDao.insert(newsEntities);

            hotEntities = new ArrayList<>();
            for (GoodsNormalBean goodsNormalEntity : hotGoodsList) {
                Today_Goods_Hot todayHotEntity = new Today_Goods_Hot();
                todayHotEntity.setCoupon_id(goodsNormalEntity.getCoupon_id());
                todayHotEntity.setImage(goodsNormalEntity.getImage());
                todayHotEntity.setCoupon_value(goodsNormalEntity.getCoupon_value());
                todayHotEntity.setGoods_id(goodsNormalEntity.getGoods_id());
                todayHotEntity.setG_id(goodsNormalEntity.getId());
                todayHotEntity.setStart_time(goodsNormalEntity.getStart_time());
                todayHotEntity.setIs_new(goodsNormalEntity.getIs_new());
                todayHotEntity.setPrice(goodsNormalEntity.getPrice());
                todayHotEntity.setSell_num(goodsNormalEntity.getSell_num());
                todayHotEntity.setTitle(goodsNormalEntity.getTitle());
                hotEntities.add(todayHotEntity);
            }
            hotDao.insert(hotEntities);

            bannerEntities = new ArrayList<>();
            for (TodayNewBannerBean todayNewBannerEntity : bannerList) {
                Today_Banner todayBannerEntity = new Today_Banner();
                todayBannerEntity.setTitle(todayNewBannerEntity.getTitle());
                todayBannerEntity.setType(todayNewBannerEntity.getType());
                todayBannerEntity.setImage(todayNewBannerEntity.getImage());
                todayBannerEntity.setUrl(todayNewBannerEntity.getUrl());
                bannerEntities.add(todayBannerEntity);
            }
            bannerDao.insert(bannerEntities);

            navigationEntities = new ArrayList<>();
            for (TodayNewNavigationBean navEntity : navigationList) {
                Today_Navigation todayNavEntity = new Today_Navigation();
                todayNavEntity.setName(navEntity.getName());
                todayNavEntity.setType(navEntity.getType());
                todayNavEntity.setUrl(navEntity.getUrl());
                todayNavEntity.setImage(navEntity.getImage());
                navigationEntities.add(todayNavEntity);
            }
            navigationDao.insert(navigationEntities);

            // On a refresh the existing adapter takes the new lists, and status 3 is set on it.
            // Two messages with code 4 follow; both only hide the error layout.
            if (adapter != null) {
                adapter.update(recommendList, bannerList, navigationList, hotGoodsList, totalCount);
                views.getSwipeLayout().setRefreshing(false);
                adapter.setLoadStatus(3);
                handler.sendEmptyMessage(4);
                message.what = 4;
                message.sendToTarget();
            } else {
                // First successful load: the adapter is built once, attached, given load status 0,
                // and the scroll listener is added. Each later refresh goes through the update
                // branch, so the listener is added only when an adapter is created.
                adapter = new TodayNewsArrivalAdapter(views.getActivity(),
                        recommendList, bannerList, navigationList, hotGoodsList, "" + totalCount);
                adapter.setOnItemClickListener(new TodayNewsArrivalAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The goods detail request is built from the clicked adapter item, with a
                        // from-type of 20008.
                        IntentGoodsDetailBean intent = new IntentGoodsDetailBean();
                        intent.setId(adapter.getItem(position).getId());
                        intent.setImage(adapter.getItem(position).getImage());
                        intent.setFromType(20008);
                        intent.setGoodsName(adapter.getItem(position).getTitle());
                        intent.setPrice(adapter.getItem(position).getPrice());
                        intent.setCoupon_value(adapter.getItem(position).getCoupon_value());
                        intent.setSell_num(adapter.getItem(position).getSell_num());
                        GoodsDetailNavigator.open(activity, intent);
                    }
                });
                views.getRecyclerView().setAdapter(adapter);
                adapter.setLoadStatus(0);
                views.getSwipeLayout().setRefreshing(false);
                setupScrollListener();

                handler.sendEmptyMessage(4);
                message.what = 4;
                message.sendToTarget();
            }
        } else {
            // an empty list keeps the stored page on screen and in the store; the refresh ends
            views.getSwipeLayout().setRefreshing(false);
        }
    }

    @Override
    public void updateFloatButtons(int position) {
        ImagePreloader.handleScrollPosition(position - 1, totalCount, 10, views.getFloatButtonLayout(), views.getFloatCurrentText(), views.getFloatTotalText(), views.getFloatToTopLayout(), views.getRecyclerView());
    }

    @Override
    public void loadLocalData() {
        views.getErrorLayout().setVisibility(View.GONE);
        // A where clause comparing id with itself matches every row, so each query returns the
        // whole table sorted by id.
        newsEntities = newsDao.query("id= id", "id");
        for (Today_Goods_News todayNewsEntity : newsEntities) {
            GoodsNormalBean goodsNormalEntity = new GoodsNormalBean();
            goodsNormalEntity.setCoupon_id(todayNewsEntity.getCoupon_id());
            goodsNormalEntity.setImage(todayNewsEntity.getImage());
            goodsNormalEntity.setCoupon_value(todayNewsEntity.getCoupon_value());
            goodsNormalEntity.setGoods_id(todayNewsEntity.getGoods_id());
            goodsNormalEntity.setId(todayNewsEntity.getG_id());
            goodsNormalEntity.setStart_time(todayNewsEntity.getStart_time());
            goodsNormalEntity.setIs_new(todayNewsEntity.getIs_new());
            goodsNormalEntity.setPrice(todayNewsEntity.getPrice());
            goodsNormalEntity.setSell_num(todayNewsEntity.getSell_num());
            goodsNormalEntity.setTitle(todayNewsEntity.getTitle());
            goodsNormalEntity.setIs_video(todayNewsEntity.getIs_video());
            recommendList.add(goodsNormalEntity);
        }

        hotEntities = hotDao.query("id=id", "id");
        for (Today_Goods_Hot todayHotEntity : hotEntities) {
            GoodsNormalBean goodsNormalEntity = new GoodsNormalBean();
            goodsNormalEntity.setCoupon_id(todayHotEntity.getCoupon_id());
            goodsNormalEntity.setImage(todayHotEntity.getImage());
            goodsNormalEntity.setCoupon_value(todayHotEntity.getCoupon_value());
            goodsNormalEntity.setGoods_id(todayHotEntity.getGoods_id());
            goodsNormalEntity.setId(todayHotEntity.getG_id());
            goodsNormalEntity.setStart_time(todayHotEntity.getStart_time());
            goodsNormalEntity.setIs_new(todayHotEntity.getIs_new());
            goodsNormalEntity.setPrice(todayHotEntity.getPrice());
            goodsNormalEntity.setSell_num(todayHotEntity.getSell_num());
            goodsNormalEntity.setTitle(todayHotEntity.getTitle());
            hotGoodsList.add(goodsNormalEntity);
        }

        bannerEntities = bannerDao.query("id=id", "id");
        for (Today_Banner todayBannerEntity : bannerEntities) {
            TodayNewBannerBean todayNewBannerEntity = new TodayNewBannerBean();
            todayNewBannerEntity.setTitle(todayBannerEntity.getTitle());
            todayNewBannerEntity.setType(todayBannerEntity.getType());
            todayNewBannerEntity.setImage(todayBannerEntity.getImage());
            todayNewBannerEntity.setUrl(todayBannerEntity.getUrl());
            bannerList.add(todayNewBannerEntity);
        }

        navigationEntities = navigationDao.query("id=id", "id");
        for (Today_Navigation todayNavEntity : navigationEntities) {
            TodayNewNavigationBean navEntity = new TodayNewNavigationBean();
            navEntity.setName(todayNavEntity.getName());
            navEntity.setType(todayNavEntity.getType());
            navEntity.setUrl(todayNavEntity.getUrl());
            navEntity.setImage(todayNavEntity.getImage());
            navigationList.add(navEntity);
        }
        // bindData saves no total, so the count shown for cached data is a fixed value.
        totalCount = "1024";

        adapter = new TodayNewsArrivalAdapter(views.getActivity(),
                recommendList, bannerList, navigationList, hotGoodsList, totalCount);
        adapter.setOnItemClickListener(new TodayNewsArrivalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IntentGoodsDetailBean intent = new IntentGoodsDetailBean();
                intent.setId(adapter.getItem(position).getId());
                intent.setImage(adapter.getItem(position).getImage());
                intent.setFromType(20008);
                intent.setGoodsName(adapter.getItem(position).getTitle());
                intent.setPrice(adapter.getItem(position).getPrice());
                intent.setCoupon_value(adapter.getItem(position).getCoupon_value());
                intent.setSell_num(adapter.getItem(position).getSell_num());
                GoodsDetailNavigator.open(activity, intent);
            }
        });
        views.getRecyclerView().setAdapter(adapter);
        adapter.setLoadStatus(0);
        views.getSwipeLayout().setRefreshing(false);
        setupScrollListener();
    }

    /**
     * Second step of the chain. It needs a non-null response with status 0; its data becomes
     * navigationList and message 1 starts the hot-goods request. Any other result, or an error,
     * posts errorCode.
     */
    public List<TodayNewNavigationBean> loadNavigation() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/navigation"));
        ApiClient.create("http://mapi.guide.example/")
                .getNavigation(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayNavigation>() {
                       public void handleNavigation(ResponseTodayNavigation responseNavigationEntity) {
                           if (responseNavigationEntity != null) {
                               if (responseNavigationEntity.getStatus() == 0) {
                                   navigationList = responseNavigationEntity.getData();
                                   handler.sendEmptyMessage(1);
                               } else {
                                   handler.sendEmptyMessage(errorCode);
                               }
                           } else {
                               handler.sendEmptyMessage(errorCode);
                           }
                       }

                       @Override
                       public void call(ResponseTodayNavigation responseNavigationEntity) {
                           handleNavigation(responseNavigationEntity);
                       }
                   }
                        , new Action1<Throwable>() {
                            public void handleError(Throwable e) {
                                LogUtil.error("HTTP_ERROR", "异常");
                                e.printStackTrace();
                                handler.sendEmptyMessage(errorCode);
                            }

                            @Override
                            public void call(Throwable e) {
                                handleError(e);
                            }
                        }

                );
        // Returns the list held before the asynchronous response arrives.
        return navigationList;
    }


    /**
     * Third step: a status 0 response replaces hotGoodsList and posts 2, which starts the
     * recommend request. Other outcomes post errorCode.
     */
    public List<GoodsNormalBean> loadHotGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/hot-new"));
        ApiClient.create("http://mapi.guide.example/")
                .getHotGoods(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                       public void handleGoods(ResponseGoods responseGoodsEntity) {
                           if (responseGoodsEntity != null) {
                               if (responseGoodsEntity.getStatus() == 0) {
                                   hotGoodsList = responseGoodsEntity.getData();
                                   handler.sendEmptyMessage(2);
                                   LogUtil.debug("listSize()", "hotGoodsList()----" + hotGoodsList.size());
                               } else {
                                   handler.sendEmptyMessage(errorCode);
                               }
                           } else {
                               handler.sendEmptyMessage(errorCode);
                           }
                       }

                       @Override
                       public void call(ResponseGoods responseGoodsEntity) {
                           handleGoods(responseGoodsEntity);
                       }
                   }
                        , new Action1<Throwable>() {
                            public void handleError(Throwable e) {
                                handler.sendEmptyMessage(errorCode);
                                LogUtil.error("HTTP_ERROR", "异常");
                                e.printStackTrace();
                            }

                            @Override
                            public void call(Throwable e) {
                                handleError(e);
                            }
                        }

                );
        // This logs and returns the list as it was before the request, since the response arrives
        // later on the main thread.
        LogUtil.debug("listSize", "hotGoodsList()----" + hotGoodsList.size());
        return hotGoodsList;
    }

    /**
     * Final network step. It always requests page 1 with 20 items. On status 0 it replaces
     * recommendList and totalCount, then posts 3 to run bindData. page becomes 2 so that the first
     * load-more asks for the second page.
     */
    public List<GoodsNormalBean> loadRecommend() {
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/recommend"));
        params.put("page", ApiParams.wrap("" + page));
        params.put("size", ApiParams.wrap("20"));
        ApiClient.create("http://mapi.guide.example/")
                .getRecommend(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                       public void handleGoods(ResponseGoods responseGoodsEntity) {
                           if (responseGoodsEntity != null) {
                               if (responseGoodsEntity.getStatus() == 0) {
                                   recommendList = responseGoodsEntity.getData();
                                   totalCount = "" + responseGoodsEntity.getTotal();
                                   handler.sendEmptyMessage(3);
                                   // Setting page here is safe against the queued message, because
                                   // the callback and the handler run one after the other on the
                                   // main thread.
                                   page = 2;
                               } else {
                                   handler.sendEmptyMessage(errorCode);
                               }
                           } else {
                               handler.sendEmptyMessage(errorCode);
                           }
                       }

                       @Override
                       public void call(ResponseGoods responseGoodsEntity) {
                           handleGoods(responseGoodsEntity);
                       }
                   }
                        , new Action1<Throwable>() {
                            public void handleError(Throwable e) {
                                handler.sendEmptyMessage(errorCode);
                                LogUtil.error("HTTP_ERROR", "异常");
                                e.printStackTrace();
                            }

                            @Override
                            public void call(Throwable e) {
                                handleError(e);
                            }
                        }

                );
        return recommendList;
    }

    /**
     * Fetches the page held in page (20 items) and appends it through the adapter. A non-empty
     * page advances page and sets status 3; an empty page sets 2, which stops further loads; a
     * null response or an error sets 4. Response status is not checked here.
     */
    public void loadMoreRecommend() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("home/recommend"));
        params.put("page", ApiParams.wrap("" + page));
        params.put("size", ApiParams.wrap("20"));
        ApiClient.create("http://mapi.guide.example/")
                .getRecommend(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                       public void handleGoods(ResponseGoods responseGoodsEntity) {
                           if (responseGoodsEntity != null) {
                               if (responseGoodsEntity.getData().size() > 0) {
                                   totalCount = "" + responseGoodsEntity.getTotal();
                                   // recommendList now holds only this page, not the whole list
                                   // shown on screen.
                                   recommendList = responseGoodsEntity.getData();
                                   adapter.appendData(recommendList, totalCount);
                                   page++;
                                   adapter.setLoadStatus(3);
                               } else {
                                   adapter.setLoadStatus(2);
                               }
                           } else {
                               adapter.setLoadStatus(4);
                           }
                       }

                       @Override
                       public void call(ResponseGoods responseGoodsEntity) {
                           handleGoods(responseGoodsEntity);
                       }
                   }
                        , new Action1<Throwable>() {
                            public void handleError(Throwable e) {
                                LogUtil.error("HTTP_ERROR", "异常");
                                e.printStackTrace();
                                adapter.setLoadStatus(4);
                            }

                            @Override
                            public void call(Throwable e) {
                                handleError(e);
                            }
                        }

                );
    }

    /**
     * Adds the listener that ends pull-to-refresh and starts paging. Call it only once the adapter
     * exists, since the idle branch reads the adapter's load status.
     */
    public void setupScrollListener() {
        views.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            //SCROLL_STATE_SETTLING 等于 2
            //SCROLL_STATE_IDLE 等于 0
            //SCROLL_STATE_DRAGGING 等于 1
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trackScroll(newState);

                // The divider's screen top in dp controls pull-to-refresh. If there is no divider,
                // top stays -100, which counts as scrolled past it.
                int[] location = null;
                int top = -100;
                View view = views.getDivider();
                if (view != null) {
                    location = new int[2];
                    view.getLocationOnScreen(location);
                    top = location[1];
                    top = DensityUtil.pxToDp(context, top);
                }
                // Refresh is turned off at 30 dp or less and on at 60 dp or more. Between them the
                // previous state is kept, so small movements near the divider do not toggle it.
                // Example: a divider at 45 dp leaves refresh as it was.
                if (top <= 30) {
                    views.getSwipeLayout().setRefreshEnabled(false);
                    views.getSwipeLayout().setRefreshing(false);
                }
                if (top >= 60) {
                    views.getSwipeLayout().setRefreshEnabled(true);
                    views.getSwipeLayout().setRefreshing(false);
                }
                LogUtil.debug("top----->" + top);
                // Only a stop in scrolling can trigger paging. When the last visible position is
                // the final item, a load starts unless one is running (-1) or the list has ended
                // (2). Example: 21 items, last visible 20 gives 20 + 1 == 21, so page loading
                // starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = views.getGridLayoutManager().findLastVisibleItemPosition();
                    // A list with a single item has nothing to page, so it is marked as ended at
                    // once.
                    if (views.getGridLayoutManager().getItemCount() == 1) {
                        adapter.setLoadStatus(2);
                    } else if (currentPosition + 1 == views.getGridLayoutManager().getItemCount()) {
                        if (adapter.getLoadStatus() == -1 || adapter.getLoadStatus() == 2) {
                            return;
                        }
                        // Status -1 marks a load in progress; the early return above then blocks
                        // duplicate requests until loadMoreRecommend sets 2, 3 or 4.
                        adapter.setLoadStatus(1);
                        adapter.setLoadStatus(-1);
                        loadMoreRecommend();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentPosition = views.getGridLayoutManager().findLastVisibleItemPosition();
                updateFloatButtons(currentPosition);
            }
        });
    }

}
