package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * Answer of the goods categories that make the today tabs.
 */
public class ResponseTodayClassify {

    private int status;
    /**
     * These rows are stored as they are to build the today tabs.
     */
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
