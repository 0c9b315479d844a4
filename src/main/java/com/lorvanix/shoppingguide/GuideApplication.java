package com.lorvanix.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The application: keeps the app context for the helpers that are called without one, and the
 * one video cache proxy.
 */
public class GuideApplication extends Application {
    private static Context context;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so helpers that take no context, such as DbHelper.getInstance, can reach it.
        // Until this runs, getContext returns null.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        // Built on the first request and kept on the application, so every caller shares one
        // proxy.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
