/*
 * Holds the navigation entries under data, with getters for both status and the list.
 */
package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.TodayNewNavigationBean;

import java.util.List;

/**
 * Answer of the today page's navigation entries.
 */
public class ResponseTodayNavigation {

    private int status;
    private List<TodayNewNavigationBean> data;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the list itself, not a copy, and it is null if data was never set.
     */
    public List<TodayNewNavigationBean> getData() {
        return data;
    }
}
