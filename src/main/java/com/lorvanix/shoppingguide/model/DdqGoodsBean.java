/*
 * Read-only holder for one ddq goods. It has getters only, so nothing in the class changes its
 * fields once it is built.
 */
package com.lorvanix.shoppingguide.model;

/**
 * A goods entry of a ddq (限时抢) slot; pinpai is the brand, sf_wenan the new-tag text.
 */
public class DdqGoodsBean {

    private String id;
    /**
     * Unlike the other fields, goods_id has no getter.
     */
    private String goods_id;
    private String title;
    private String image;
    /**
     * Price, coupon value and sell count are strings, so any sum or comparison on them must parse
     * them first.
     */
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * start_time is a long, the only numeric field here.
     */
    private long start_time;
    private String pinpai_image;
    private String pinpai_name;
    private String sf_wenan;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getPinpai_image() {
        return pinpai_image;
    }

    public String getPinpai_name() {
        return pinpai_name;
    }

    public String getSf_wenan() {
        return sf_wenan;
    }
}
