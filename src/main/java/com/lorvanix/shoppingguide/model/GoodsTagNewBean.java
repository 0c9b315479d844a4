package com.lorvanix.shoppingguide.model;

/**
 * One new tag of a goods: its text and its icon.
 */
public class GoodsTagNewBean {

    /**
     * The text and icon of one tag; both stay null and 0 until set.
     */
    private String goodsTagNewTv;
    private int goodsTagNewImageId;

    public String getGoodsTagNewTv() {
        return goodsTagNewTv;
    }

    public int getGoodsTagNewImageId() {
        return goodsTagNewImageId;
    }

    public void setGoodsTagNewTv(String goodsTagNewTv) {
        this.goodsTagNewTv = goodsTagNewTv;
    }

    public void setGoodsTagNewImageId(int goodsTagNewImageId) {
        this.goodsTagNewImageId = goodsTagNewImageId;
    }
}
