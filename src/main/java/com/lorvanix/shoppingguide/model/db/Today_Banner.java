/*
 * Mutable stored banner. It matches TodayNewBannerBean field for field, so values copy across by
 * pairing each getter with the matching setter.
 */
package com.lorvanix.shoppingguide.model.db;

/**
 * A stored banner of the today page.
 */
public class Today_Banner {

    private String title;
    /**
     * type is an int code. When it is never set, it reads 0.
     */
    private int type;
    private String image;
    private String url;

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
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
