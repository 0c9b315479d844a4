/*
 * Drives the settings screen. loadData reads the stored app config and any stored update record
 * from the local tables, and uses them to fill the logo, cache size, update badge and version
 * text. It also keeps the version code, channel, server address and share model that the later
 * calls read, so it should run before the menu, share and update actions. checkUpdate sends the
 * result of AppUpdateHelper to applyUpdateInfo, which rewrites the stored update record and opens
 * an update dialog when the remote version is higher. clearCache asks for confirmation, then
 * updates the size label when its handler receives the final progress message.
 */
package com.lorvanix.shoppingguide.presenter.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.lorvanix.shoppingguide.dao.AppConfigDao;
import com.lorvanix.shoppingguide.dao.UpdateInfoDao;
import com.lorvanix.shoppingguide.dao.query.AppConfigQuery;
import com.lorvanix.shoppingguide.dao.query.UpdateInfoQuery;
import com.lorvanix.shoppingguide.model.db.App_Config;
import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;
import com.lorvanix.shoppingguide.model.response.ResponseAppUpdate;
import com.lorvanix.shoppingguide.presenter.list.contract.AppSettingsContract;
import com.lorvanix.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.lorvanix.shoppingguide.ui.activity.FeedbackActivity;
import com.lorvanix.shoppingguide.ui.activity.WebViewActivity;
import com.lorvanix.shoppingguide.ui.fragment.views.BroadcastViews;
import com.lorvanix.shoppingguide.ui.widget.CommonDialog;
import com.lorvanix.shoppingguide.util.AppConfig;
import com.lorvanix.shoppingguide.util.AppUpdateHelper;
import com.lorvanix.shoppingguide.util.CacheUtil;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.Navigator;
import com.lorvanix.shoppingguide.util.ShareHelper;
import com.lorvanix.shoppingguide.util.ToastUtil;

import java.util.List;
import com.bumptech.glide.Glide;

public class AppSettingsPresenter implements AppSettingsContract {
    private BroadcastViews view;
    private Activity activity;
    private Context appContext;
    /**
     * Installed version code, set by loadData. It is compared with both the stored and the freshly
     * fetched latest_version_code.
     */
    private int versionCode;
    private String channel;
    private App_Config appConfig;
    /**
     * Server address from the first config row. It stays null when loadData finds no config row,
     * and is passed as is to the web view for menu id 20007.
     */
    private String serverAddress;
    /**
     * First stored update record found by loadData, or null. applyUpdateInfo compares it with
     * fresh server data to decide whether the table must be rewritten.
     */
    private Update_Info_Bean localUpdateInfo;
    /**
     * Most recently built update dialog. Its reference is read when an update button is clicked
     * and handed to AppUpdateHelper.download together with the progress dialog.
     */
    private CommonDialog updateDialog;
    /**
     * Share model from the first config row, null until loadData finds one. It is passed unchanged
     * to ShareHelper.share.
     */
    private String shareModel = null;


    private AppConfigQuery appConfigDao;
    private UpdateInfoQuery updateInfoDao;
    /**
     * Created again on each clearCache call and given to CacheUtil.clearCache, which reports
     * progress to it as message codes.
     */
    private Handler cleanHandler;
    private AppUpdateHelper.UpdateCallback updateCallback;

    /**
     * The host activity must already be available from the view here. Its application context is
     * used for image loading and cache sizing, while the activity itself starts screens and builds
     * dialogs.
     */
    public AppSettingsPresenter(BroadcastViews view) {
        this.appConfigDao = new AppConfigDao();
        this.updateInfoDao = new UpdateInfoDao();
        this.view = view;
        this.activity = view.getHostActivity();
        this.appContext = view.getHostActivity().getApplicationContext();
    }

    /**
     * Handles a fresh server record and assumes it is non-null. If the server version code is
     * higher than the installed one, the badge and version name are shown and the dialog opens.
     * Example: installed 12, server 14, stored 13 replaces the row; stored 14 leaves it. Otherwise
     * the table is reset to just this record, the badge is hidden and an up-to-date toast appears.
     */
    private void applyUpdateInfo(final Update_Info_Bean bean) {
        if (bean.getLatest_version_code() > versionCode) {
            view.getUpdateBadge().setVisibility(View.VISIBLE);
            view.getVersionNameText().setText(bean.getLatest_version_name());
            LogUtil.debug("app_update_version_code-->" + bean.getLatest_version_code());
            if (localUpdateInfo != null) {
                LogUtil.debug("app_update_version_code-->" + localUpdateInfo.getLatest_version_code());
                LogUtil.debug("app_update_Is_remember-->" + localUpdateInfo.getIs_remember());
                //本地有数据
                if (localUpdateInfo.getLatest_version_code() != bean.getLatest_version_code()) {
                    // Deleting before inserting keeps the table at one record, which loadData
                    // reads back as row 0.
                    updateInfoDao.deleteAll();
                    updateInfoDao.insert(bean);
                } else {
                    LogUtil.debug("app_update_Is_remember-->" + localUpdateInfo.getIs_remember());
                }
            } else {
                updateInfoDao.deleteAll();
                updateInfoDao.insert(bean);
            }
            showUpdateDialog(bean, bean.getIs_force());
            view.getVersionNameText().setText(bean.getLatest_version_name());
        } else {
            updateInfoDao.deleteAll();
            updateInfoDao.insert(bean);
            view.getUpdateBadge().setVisibility(View.GONE);
            ToastUtil.show("已是最新版本了");
        }

    }

    /**
     * The dialog can't be closed by an outside touch or by back. When force is 1 it offers only an
     * update button; otherwise there is also a cancel button. Either update button dismisses this
     * dialog and starts the download with a progress dialog that outside touches don't cancel.
     */
    private void showUpdateDialog(final Update_Info_Bean bean, int force) {
        final CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage("最新版本：" + bean.getLatest_version_name() + "\n" + bean.getUpdate_description());
        if (force == 1) {
            builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CommonDialog.Builder builderD = new CommonDialog.Builder(activity);
                    builderD.setProgressMessage("正在下载...");
                    CommonDialog dialogD = builderD.create();
                    dialogD.setCanceledOnTouchOutside(false);
                    // updateDialog is read when the button is clicked, so it holds whichever
                    // dialog the most recent showUpdateDialog call created.
                    AppUpdateHelper.download(activity, bean, updateDialog, dialogD);
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.debug("Manager-->选择下载");
                    dialog.dismiss();
                    CommonDialog.Builder builderD = new CommonDialog.Builder(activity);
                    builderD.setProgressMessage("正在下载...");
                    CommonDialog dialogD = builderD.create();
                    dialogD.setCanceledOnTouchOutside(false);
                    AppUpdateHelper.download(activity, bean, updateDialog, dialogD);
                }
            });
        }
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        // Consumes back key events whose repeat count is 0, so back doesn't close the dialog.
        // Every other key returns false and gets default handling.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        updateDialog.show();
    }

    private void showNetworkError() {
        ToastUtil.show("网络连接出错");
    }

    @Override
    public void loadData() {
        // Cached in fields because checkUpdate sends both values to the server and applyUpdateInfo
        // compares against versionCode.
        versionCode = AppConfig.getVersionCode();
        channel = AppConfig.getChannel();
        // Only the first config row is used. With no rows, the logo isn't loaded and serverAddress
        // and shareModel keep their previous values.
        if (appConfigDao.query("id=id", "id").size() > 0) {
            appConfig = appConfigDao.query("id=id", "id").get(0);
            LogUtil.debug("appConfig.getApp_logo()-->" + appConfig.getApp_logo());
            Glide.with(appContext).load(appConfig.getApp_logo()).centerCrop().crossFade().into(view.getLogoImage());
            serverAddress = appConfig.getApp_server();
            shareModel = appConfig.getApp_share_model();
        }
        view.getCacheSizeText().setText(CacheUtil.getCacheSize(appContext));

        // Sets the badge from the stored record alone, without a network call. Example: stored 15
        // and installed 14 shows the badge and the stored version name; installed 15 or higher
        // hides it. With no stored record, the badge keeps its current visibility.
        List<Update_Info_Bean> updateInfoLocal = updateInfoDao.query("id=id", "id");
        if (updateInfoLocal.size() > 0) {
            localUpdateInfo = updateInfoLocal.get(0);
            LogUtil.debug("updateInfoLocal-->" + updateInfoLocal.get(0).getLatest_version_code());
            LogUtil.debug("appVersionCode-->" + versionCode);
            if (versionCode >= localUpdateInfo.getLatest_version_code()) {
                view.getUpdateBadge().setVisibility(View.GONE);
            } else {
                view.getUpdateBadge().setVisibility(View.VISIBLE);
                view.getVersionNameText().setText(localUpdateInfo.getLatest_version_name());
            }
        }
    }

    @Override
    public void onMenuClick(int menuId) {
        // Unmatched menu ids do nothing.
        switch (menuId) {
            case 20005:
                Intent intentT = new Intent(activity, BrowseGoodsActivity.class);
                activity.startActivity(intentT);
                break;
            case 20006:
                Intent intentS = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intentS);
                break;
            // Opens the web view on the configured server address, which is null if loadData found
            // no config row.
            case 20007:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("WebViewaddress", serverAddress);
                intent.putExtra("intentType", 30000);
                activity.startActivity(intent);
                break;
            // Uses the same web view screen and intentType 30000 as 20007, but with a fixed
            // address instead of the configured one.
            case 20008:
                Intent intentAbout = new Intent(activity, WebViewActivity.class);
                intentAbout.putExtra("WebViewaddress", "http://api.guide.example//atz-4.html");
                intentAbout.putExtra("intentType", 30000);
                activity.startActivity(intentAbout);
                break;
        }
    }

    @Override
    public void checkUpdate() {
        // A new callback is stored on each call. Success passes the response data to
        // applyUpdateInfo, and failure only shows a network error toast.
        updateCallback = new AppUpdateHelper.UpdateCallback() {
            @Override
            public void onSuccess(ResponseAppUpdate response) {
                applyUpdateInfo(response.getData());
            }

            @Override
            public void onFailure() {
                showNetworkError();
            }
        };
        AppUpdateHelper.checkUpdate(activity, versionCode, channel, updateCallback, 60001);
    }

    @Override
    public void onShopMenuClick(int menuId) {
        // Ids 30001 and 30002 go through Navigator with the id as its third argument. Ids 30003
        // and 30004 open the web view with the id itself as intentType. Any other id does nothing.
        switch (menuId) {
            case 30001:
                Navigator.open(activity, "http://h5.m.taobao.com/mlapp/cart.html", 30001);
                break;
            case 30002:
                Navigator.open(activity, "http://h5.m.taobao.com/mlapp/olist.html", 30002);
                break;
            case 30003:
                Intent intentM = new Intent(activity, WebViewActivity.class);
                intentM.putExtra("WebViewaddress", "http://h5.m.taobao.com/awp/mtb/olist.htm?sta=5");
                intentM.putExtra("intentType", 30003);
                activity.startActivity(intentM);
                break;
            case 30004:
                Intent intentP = new Intent(activity, WebViewActivity.class);
                intentP.putExtra("WebViewaddress", "http://c.b1wt.com/h.WxSJG3?cv=bD6cl5qNj0&sm=71d174");
                intentP.putExtra("intentType", 30004);
                activity.startActivity(intentP);
                break;
        }
    }

    @Override
    public void clearCache() {
        // The handler is built with the no-argument constructor, so it delivers on the looper of
        // the thread that calls clearCache. Messages 30 and 50 are only logged. Message 100
        // recomputes the cache size label and shows a done toast. Nothing is handled while the
        // current thread is interrupted.
        cleanHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case 30:
                            LogUtil.info("clean_update--", "30");
                            break;
                        case 50:
                            LogUtil.info("clean_update--", "50");
                            break;
                        case 100:
                            LogUtil.info("clean_update--", "100");
                            view.getCacheSizeText().setText(CacheUtil.getCacheSize(appContext));
                            ToastUtil.show("清除完成");
                            break;
                        default:
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setMessage("是否清除缓存");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clearing starts only after confirmation. The size label changes only when
                // message 100 reaches cleanHandler, not right after this call.
                CacheUtil.clearCache(appContext, cleanHandler);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void shareApp() {
        // shareModel is null unless loadData found a config row.
        ShareHelper.share(activity, shareModel);
    }
}
