/*
 * Read-only detail of one goods. GoodsHistoryDaoImpl deletes by getGoods_id and then stores the
 * whole bean in goods_history.
 */
package com.lorvanix.shoppingguide.model;

import java.util.List;

/**
 * Goods detail from the server; times are in seconds, overdue 0 marks expired goods.
 */
public class GoodsDetailBean {

    private String id;
    private String goods_id;
    private String title;
    private String image;
    private String price;
    private String quan_price;
    private String sell_num;
    private String details;
    /**
     * getGoods_tag returns this list itself rather than a copy, so a change made by the caller
     * also shows in the bean.
     */
    private List<String> goods_tag;
    /**
     * overdue and is_video are ints, not booleans, so checks on them compare against numbers.
     */
    private int overdue;
    private long start_time;
    /**
     * server_time and start_time are both longs.
     */
    private long server_time;
    private String url;
    private int is_video;
    private String video_url;

    public String getId() {
        return id;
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

    public String getQuan_price() {
        return quan_price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public int getOverdue() {
        return overdue;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }
}
