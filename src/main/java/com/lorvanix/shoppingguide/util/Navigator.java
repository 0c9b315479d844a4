package com.lorvanix.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;

import com.lorvanix.shoppingguide.ui.activity.WebViewActivity;

/**
 * Opens a web address in the app's web page screen; type tells that screen where it came from.
 */
public class Navigator {

    /**
     * The extra keys "WebViewaddress" and "intentType" have to match what WebViewActivity reads.
     */
    public static void open(Activity activity, String url, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WebViewaddress", url);
        intent.putExtra("intentType", type);
        activity.startActivity(intent);
    }
}
