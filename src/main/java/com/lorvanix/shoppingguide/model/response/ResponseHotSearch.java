/*
 * Holds the hot search words under data. status has no getter, so only the list can be read.
 */
package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.HotSearchBean;

import java.util.List;

/**
 * Answer of the hot search words.
 */
public class ResponseHotSearch {

    private int status;
    private List<HotSearchBean> data;

    /**
     * Returns the list itself, which is null if data was never set.
     */
    public List<HotSearchBean> getData() {
        return data;
    }
}
