/*
 * Mutable navigation entry from the server. It has the same four field names and types as the
 * stored Today_Navigation, so a copy between them is one setter per getter.
 */
package com.lorvanix.shoppingguide.model;

/**
 * A navigation entry of the today page; type tells what its url opens.
 */
public class TodayNewNavigationBean {

    private String name;
    /**
     * type is an int code. When it is never set, it reads 0.
     */
    private int type;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
