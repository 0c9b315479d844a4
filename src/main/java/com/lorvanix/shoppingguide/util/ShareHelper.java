package com.lorvanix.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the apps that take plain text.
 */
public class ShareHelper {

    /**
     * The chooser appears every time, even when a default app for plain text is set.
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
