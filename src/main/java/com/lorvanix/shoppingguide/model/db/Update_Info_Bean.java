package com.lorvanix.shoppingguide.model.db;

/**
 * The update answer, kept as one row; time is in milliseconds, cycle in days.
 */
public class Update_Info_Bean {

    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    private String download_url;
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

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public void setLatest_version_name(String latest_version_name) {
        this.latest_version_name = latest_version_name;
    }

    public void setUpdate_description(String update_description) {
        this.update_description = update_description;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public void setIs_remember(int is_remember) {
        this.is_remember = is_remember;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}
