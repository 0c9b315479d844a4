package com.lorvanix.shoppingguide.model;

/**
 * A hot search word; its describe is the hint shown in the search bar.
 */
public class HotSearchBean {

    /**
     * Filled only by parsing, as there is no setter.
     */
    private String describe;

    public String getDescribe() {
        return describe;
    }
}
