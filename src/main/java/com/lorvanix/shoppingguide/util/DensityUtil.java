package com.lorvanix.shoppingguide.util;

import android.content.Context;

/**
 * Conversions between pixels and dp by the display density.
 */
public class DensityUtil {
    /**
     * Both directions round to the nearest whole number. At density 1.5, 10dp gives 15px and 25px
     * gives 17dp (16.67 rounded).
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
