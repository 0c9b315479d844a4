/*
 * Mutable stored hot goods. Its fields match GoodsNormalBean's with g_id in place of id, and it
 * has no is_video. Values copy across field by field through the setters.
 */
package com.lorvanix.shoppingguide.model.db;

/**
 * A stored hot goods of the today page; g_id is the server id.
 */
public class Today_Goods_Hot {

    /**
     * g_id holds what GoodsNormalBean keeps in id. goods_id holds the same value on both sides.
     */
    private String g_id;
    private String goods_id;
    private String title;
    private String image;
    /**
     * Price, coupon and sell count stay strings, so no number parsing is needed to store or reload
     * them.
     */
    private String price;
    private String coupon_id;
    private String coupon_value;
    private String sell_num;
    /**
     * start_time is a long.
     */
    private long start_time;
    /**
     * is_new is an int, not a boolean. It reads 0 if never set.
     */
    private int is_new;

    public String getG_id() {
        return g_id;
    }

    public String getGoods_id() {
        return goods_id;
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

    public String getCoupon_id() {
        return coupon_id;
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

    public int getIs_new() {
        return is_new;
    }

    /**
     * The setters store their argument as given, with no null or format check.
     */
    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
