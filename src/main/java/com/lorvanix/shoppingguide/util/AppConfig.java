package com.lorvanix.shoppingguide.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvanix.shoppingguide.GuideApplication;

/**
 * Version code and name of the installed package, and the channel named in the manifest's
 * APP_CHANNEL meta-data.
 */
public class AppConfig {

    /**
     * The lookup is for this app's own package, so NameNotFoundException is rethrown as an
     * unchecked IllegalStateException rather than answered with a default. Flags 0 ask for the
     * basic info only.
     */
    private static PackageInfo packageInfo() {
        Context context = GuideApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /**
     * Returns null when the manifest has no meta-data or no APP_CHANNEL entry. Bundle.getString
     * also gives null when the value is not a string, e.g. a purely numeric channel.
     */
    public static String getChannel() {
        Context context = GuideApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("APP_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
