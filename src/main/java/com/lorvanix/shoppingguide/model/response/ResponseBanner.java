/*
 * Holds the banner list under data. status has no getter, so only the list can be read.
 */
package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.TodayNewBannerBean;

import java.util.List;

/**
 * Answer of the today page's banners.
 */
public class ResponseBanner {

    private int status;
    private List<TodayNewBannerBean> data;

    /**
     * Returns the list itself, which is null if data was never set.
     */
    public List<TodayNewBannerBean> getData() {
        return data;
    }
}
