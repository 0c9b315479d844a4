package com.lorvanix.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;
import com.lorvanix.shoppingguide.model.response.ResponseAppUpdate;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.ui.widget.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The update check against the API, and the download of a newer version. A check of type 60001
 * (asked for by the user) shows a progress dialog while it runs; 60002 (on start) runs quietly.
 */
public class AppUpdateHelper {

    public interface UpdateCallback {
        void onSuccess(ResponseAppUpdate response);

        void onFailure();
    }

    /**
     * Only type 60001 shows the progress dialog. onSuccess is called only for status 0 with data;
     * any other response, and any network or parsing error, goes to onFailure. Both run on the
     * main thread after the dialog is dismissed.
     */
    public static void checkUpdate(Activity activity, int versionCode, String channel,
            final UpdateCallback callback, int type) {
        // The dialog is built on every check but shown only for 60001; dismissing one that never
        // showed does nothing.
        final CommonDialog progress = new CommonDialog.Builder(activity).setProgressMessage("正在检查更新...").create();
        if (type == 60001) {
            progress.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("app/update"));
        // The version code goes as its decimal text, e.g. 42 as "42".
        params.put("version_code", ApiParams.wrap(versionCode + ""));
        params.put("app_channel", ApiParams.wrap(channel));
        // The request runs on the io scheduler, and its result comes back on the main thread
        // because it touches dialogs and the callback's views.
        ApiClient.create("http://mapi.guide.example/").checkUpdate(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppUpdate>() {
                    @Override
                    public void call(ResponseAppUpdate response) {
                        progress.dismiss();
                        if (response.getStatus() == 0 && response.getData() != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progress.dismiss();
                        callback.onFailure();
                    }
                });
    }

    /**
     * Downloads the version's file into the app's cache, with progressDialog shown meanwhile, and
     * hands it to the system's package installer.
     */
    public static void download(final Activity activity, final Update_Info_Bean bean,
            CommonDialog updateDialog, final CommonDialog progressDialog) {
        // updateDialog may be null. progressDialog must not be, since it is shown unconditionally.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        progressDialog.show();
        // The version name becomes part of the file name, e.g. 2.1.0 gives update-2.1.0.apk. A
        // second download of the same version overwrites it, and clearing the cache deletes it.
        final File target = new File(activity.getCacheDir(), "update-" + bean.getLatest_version_name() + ".apk");
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // This runs on the io scheduler. Any exception, from opening the URL through
                // writing the file, reaches the error action.
                InputStream in = new URL(bean.getDownload_url()).openStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return target;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        progressDialog.dismiss();
                        ToastUtil.show("下载完成");
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // The installer gets a content URI from the FileProvider whose authority
                        // is the package name plus ".fileprovider". The manifest's provider has to
                        // use that authority and cover the cache directory.
                        install.setDataAndType(FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".fileprovider", file),
                                "application/vnd.android.package-archive");
                        // READ_URI_PERMISSION lets the installer read the URI. NEW_TASK is there
                        // because the installer runs as its own task.
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                        ToastUtil.show("下载失败");
                    }
                });
    }
}
