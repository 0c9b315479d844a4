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
    private List<String> goods_tag;
    private int overdue;
    private long start_time;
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

    public void setId(String id) {
        this.id = id;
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

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }
}
