package com.lorvanix.shoppingguide.util;

import android.content.pm.PackageManager;

import com.lorvanix.shoppingguide.GuideApplication;

/**
 * Whether another app is installed on the device.
 */
public class PackageUtil {
    /**
     * A package that is absent raises NameNotFoundException, which is answered with false. Flags 0
     * ask only for basic info.
     */
    public static boolean isInstalled(String packageName) {
        try {
            GuideApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
