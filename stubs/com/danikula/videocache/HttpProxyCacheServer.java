/*
 * Stand-in for the video cache proxy library, which no registry here serves. Caching the stream
 * would outgrow its callers, so getProxyUrl(url) hands the address back unchanged and the player
 * streams it directly.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
