package com.lorvanix.shoppingguide.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.delight.android.webview.AdvancedWebView;

/**
 * On each page start of the cart tab: away from the cart page the title bar offers the way back
 * to it; on the cart page that button steps aside.
 */
public class WebLoadingHelper {

    /**
     * Any URL containing "cart.htm" counts as the cart page, and a null URL counts as away.
     * INVISIBLE keeps the button's space, so the title bar does not shift.
     */
    public static void handlePageStart(Activity activity, String url, AdvancedWebView webView,
            LinearLayout baseLayout, TextView baseText) {
        boolean onCart = url != null && url.contains("cart.htm");
        baseLayout.setVisibility(onCart ? View.INVISIBLE : View.VISIBLE);
        baseText.setText("返回购物车");
    }
}
