/*
 * Read-only stored update answer with getters only. To compare time with cycle, convert the days
 * to milliseconds: a cycle of 3 is 3 × 86,400,000 = 259,200,000 ms.
 */
package com.lorvanix.shoppingguide.model.db;

/**
 * The update answer, kept as one row; time is in milliseconds, cycle in days.
 */
public class Update_Info_Bean {

    /**
     * latest_version_code is an int, so version checks compare numbers. latest_version_name is
     * only a display string.
     */
    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    private String download_url;
    /**
     * is_force and is_remember are ints, not booleans.
     */
    private int is_force;
    private int is_remember;
    private long time;
    private int cycle;

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIs_force() {
        return is_force;
    }

    public int getIs_remember() {
        return is_remember;
    }

    public long getTime() {
        return time;
    }

    public int getCycle() {
        return cycle;
    }
}
