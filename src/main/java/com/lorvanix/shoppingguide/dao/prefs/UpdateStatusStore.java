package com.lorvanix.shoppingguide.dao.prefs;

import android.content.Context;

/**
 * The stored status of the update check; 0 lets the today page check again.
 */
public class UpdateStatusStore {
    private static final String NAME = "update_status";
    private static final String STATUS = "status";

    /**
     * 0 when nothing was stored, so a fresh install lets the today page check.
     */
    public static int getStatus(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(STATUS, 0);
    }

    /**
     * apply saves in the background; a following get already returns it.
     */
    public static void setStatus(Context context, int status) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(STATUS, status).apply();
    }
}
