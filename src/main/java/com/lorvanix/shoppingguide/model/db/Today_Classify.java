package com.lorvanix.shoppingguide.model.db;

/**
 * A goods category of the today tabs.
 */
public class Today_Classify {

    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
