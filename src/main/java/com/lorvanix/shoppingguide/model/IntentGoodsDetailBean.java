/*
 * Carries the goods fields a list already has to the detail screen, so the screen can show them at
 * once. Every field is a String or an int, so default Java serialization covers the whole object.
 */
package com.lorvanix.shoppingguide.model;

import java.io.Serializable;

/**
 * What a list hands to the goods detail screen as the extra "intentBean", shown before the server answers.
 */
public class IntentGoodsDetailBean implements Serializable {

    /**
     * Adding a field of a type that is not serializable would make serialization of this bean
     * fail.
     */
    private String id;
    private String image;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * fromType is a bare int with no values defined here. A bean whose setFromType is never called
     * sends 0.
     */
    private int fromType;
    /**
     * Strings left unset travel as null, and the receiving screen gets null back.
     */
    private String typeTag;
    private String brandName;
    private String brandImage;
    /**
     * goodsTagNew is a single String, unlike the List goods_tag of GoodsDetailBean.
     */
    private String goodsTagNew;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getGoodsName() {
        return goodsName;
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

    public int getFromType() {
        return fromType;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getGoodsTagNew() {
        return goodsTagNew;
    }

    /**
     * The setters only store the value; nothing checks that the goods fields fit together.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setGoodsTagNew(String goodsTagNew) {
        this.goodsTagNew = goodsTagNew;
    }
}
