package com.lorvanix.shoppingguide.model;

/**
 * An item of the more menu; itemType picks what a tap does, clickUrl the address it may open.
 */
public class MorePopBean {

    private String itemName;
    /**
     * An int flag rather than a boolean, 0 until set.
     */
    private int isVisible;
    /**
     * Decides what a tap does; clickUrl matters only for types that open an address.
     */
    private int itemType;
    private String clickUrl;

    public String getItemName() {
        return itemName;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getItemType() {
        return itemType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
