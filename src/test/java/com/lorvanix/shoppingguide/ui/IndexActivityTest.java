/*
 * Exercises IndexActivity: its six tabs, stored config, the startup update dialog, back handling
 * in the shop car web view, the version check with APK download and install intent, and cache
 * clearing. start builds the activity and lets startup work finish before tapping a tab, and the
 * activity field it sets is read by text. The click and toast helpers wait on Robolectric's
 * records of the latest dialog and toast. So a test that looks for a later dialog first dismisses
 * the one shown at startup through its negative button.
 */
package com.lorvanix.shoppingguide.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.adapter.BaseFragmentAdapter;
import com.lorvanix.shoppingguide.dao.AppConfigDao;
import com.lorvanix.shoppingguide.dao.UpdateInfoDao;
import com.lorvanix.shoppingguide.dao.prefs.PrefsUtil;
import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;
import com.lorvanix.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.lorvanix.shoppingguide.ui.activity.IndexActivity;
import com.lorvanix.shoppingguide.ui.activity.WebViewActivity;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexBroadcastFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexShopCarFragment;
import com.lorvanix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexActivityTest extends StubTestBase {
    private IndexActivity activity;

    /** Starts the app, lets the start's update check answer, then taps the tab. */
    private void start(int tab) throws Exception {
        // The first idle runs what setup posted, and the idle after settle runs callbacks the
        // settled work posted back, both before the tab is tapped.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        settle();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean updateDialogShown() {
        // Scans every dialog shown so far, not only the latest, for the update title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (label(dialog, R.id.tv_dialog_title).equals("发现新版本")) {
                return true;
            }
        }
        return false;
    }

    private static String label(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(final String label) throws Exception {
        // The wait covers dialogs that appear only after a background answer. The positive button
        // is clicked only once it carries the expected label.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && ((TextView) dialog.findViewById(R.id.btn_dialog_positive)).getText().equals(label);
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
    }

    private void waitForToast(final String toast) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Comparing from the expected string means a null latest toast simply keeps the
                // wait going.
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read returns a non-positive count (end of stream), then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void startShowsTabsSwitchesThemAndStoresConfig() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        Class<?>[] pages = {IndexTodayNewsFragment.class, IndexNineNineFragment.class, IndexDdqFragment.class,
                IndexBroadcastFragment.class, IndexShopCarFragment.class, IndexPersonalFragment.class};
        for (int tab = 0; tab < pages.length; tab++) {
            tabs.getChildAt(tab).performClick();
            // Layout gives the fragment's view its position. Its left edge matching the pager's
            // scrollX proves the selected page is the one on screen.
            layout(activity.getWindow().getDecorView());
            Fragment shown = ((BaseFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertTrue(pages[tab].isInstance(shown) && shown.getUserVisibleHint());
            assertEquals(pager.getScrollX(), shown.getView().getLeft());
        }
        // The first-run flag is expected to reach 1 once startup work finishes. Only then is the
        // AppConfigDao row checked.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsUtil.getFirstRunFlag(activity) == 1;
            }
        });
        assertTrue(new AppConfigDao().query("id=id", "id").get(0).getApp_server().endsWith("page/service.html"));

        activity.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_to_mycar).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cart.getComponent().getClassName());
        // The cart opens in WebViewActivity with intentType 30001.
        assertEquals(30001, cart.getIntExtra("intentType", 0));
    }

    @Test
    public void startShowsUpdateDialogAndCancelStoresVersion() throws Exception {
        start(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", label(dialog, R.id.tv_dialog_title));
        assertTrue(label(dialog, R.id.tv_dialog_message).startsWith("最新版本：1.1"));
        assertEquals("取消", label(dialog, R.id.btn_dialog_negative));
        assertEquals("更新", label(dialog, R.id.btn_dialog_positive));
        dialog.findViewById(R.id.btn_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling stores the server's latest version code, 2, in the update table.
        assertEquals(2, new UpdateInfoDao().query("id=id", "id").get(0).getLatest_version_code());
    }

    @Test
    public void shopCarLoadsCartAndBackWalksItsHistoryUnlessAtBase() throws Exception {
        start(4);
        // Gives the web view 200 ms of looper time to load the cart page.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview_shop_car));
        assertEquals("http://h5.m.taobao.com/mlapp/cart.html", web.getLastLoadedUrl());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history available, the first back press calls goBack once. After load-base, the
        // next press leaves the count at 1 and the one after raises it to 2, so the at-base state
        // swallows a single back press.
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        activity.findViewById(R.id.linear_shop_car_top_load_base).performClick();
        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, web.getGoBackInvocations());
    }

    @Test
    public void newerVersionShowsDialogAndDownloads() throws Exception {
        start(5);
        // Dismisses the startup update dialog before triggering the check from the personal page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick();
        activity.findViewById(R.id.linear_personal_update).performClick();
        click("更新");
        assertEquals("1.1", text(R.id.tv_personal_version_name));
        Update_Info_Bean update = new UpdateInfoDao().query("id=id", "id").get(0);
        assertEquals(2, update.getLatest_version_code());
        waitForToast("下载完成");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must use the file provider's authority and grant read access.
        // Comparing its bytes with the download URL's content proves the saved APK is a full copy.
        assertEquals("com.lorvanix.shoppingguide.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(bytes(new URL(update.getDownload_url()).openStream()),
                bytes(activity.getContentResolver().openInputStream(install.getData())));
    }

    @Test
    public void sameVersionSaysLatest() throws Exception {
        // Sets the installed versionCode to 2, equal to the latest code the server reports in the
        // other tests. No dialog appears at start, and the manual check answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        start(5);
        assertFalse(updateDialogShown());
        activity.findViewById(R.id.linear_personal_update).performClick();
        waitForToast("已是最新版本了");
    }

    @Test
    public void cacheClearedAfterConfirm() throws Exception {
        // Writes 2048 bytes into the cache dir before start, so the page shows 2048/1024 = 2.0KB,
        // and 0B after clearing.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"));
        out.write(new byte[2048]);
        out.close();
        start(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick();
        assertEquals("2.0KB", text(R.id.tv_personal_cache_size));
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        click("确定");
        waitForToast("清除完成");
        assertEquals("0B", text(R.id.tv_personal_cache_size));
    }
}
