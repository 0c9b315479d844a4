package com.lorvanix.shoppingguide.util;

import android.widget.Toast;

import com.lorvanix.shoppingguide.GuideApplication;

/**
 * Short toasts on the app context, for callers that hold no context of their own.
 */
public class ToastUtil {
    /**
     * Needs a thread with a Looper, normally the main thread.
     */
    public static void show(String msg) {
        Toast.makeText(GuideApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
