package com.lorvanix.shoppingguide.model.db;

/**
 * A goods category of the today tabs.
 */
public class Today_Classify {

    /**
     * cid stays a string as received; title is the tab's text.
     */
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
