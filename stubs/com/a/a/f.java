/*
 * Stand-in for the video cache proxy library, which no registry here serves. Caching the stream
 * would outgrow its callers, so a(url) hands the address back unchanged and the player streams it
 * directly.
 */
package com.a.a;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    public String a(String url) {
        return url;
    }
}
