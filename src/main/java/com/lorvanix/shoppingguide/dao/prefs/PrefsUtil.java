package com.lorvanix.shoppingguide.dao.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags: whether the classifies are in their table (1) and whether the app
 * config was stored on a first run (1).
 */
public class PrefsUtil {
    private static final String NAME = "shopping_guide";
    private static final String CLASSIFY_STATE = "classify_state";
    private static final String FIRST_RUN_FLAG = "first_run_flag";

    /**
     * Both flags share one private preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 until set, so a fresh install reads as classifies not stored.
     */
    public static int getClassifyState(Context context) {
        return prefs(context).getInt(CLASSIFY_STATE, 0);
    }

    public static void setClassifyState(Context context, int state) {
        prefs(context).edit().putInt(CLASSIFY_STATE, state).apply();
    }

    public static int getFirstRunFlag(Context context) {
        return prefs(context).getInt(FIRST_RUN_FLAG, 0);
    }

    /**
     * apply writes in the background, though a following get already sees the new value.
     */
    public static void setFirstRunFlag(Context context, int flag) {
        prefs(context).edit().putInt(FIRST_RUN_FLAG, flag).apply();
    }
}
