package com.lorvanix.shoppingguide.util.picload;

/**
 * Picture addresses with the size wanted: 40002 the large goods picture, 40003 banners and brand
 * logos; other types are left as they are.
 */
public class ImageUrlBuilder {
    /**
     * Null or empty addresses are returned as given, and so is any type other than 40002 and
     * 40003.
     */
    public static String build(String url, int type) {
        if (url == null || url.length() == 0) {
            return url;
        }
        String size;
        if (type == 40002) {
            size = "size=400";
        } else if (type == 40003) {
            size = "size=200";
        } else {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + size;
        }
        // An existing query gets "&size=…", unless it already ends in "?" or "&", so no empty
        // parameter is added.
        return url.endsWith("?") || url.endsWith("&") ? url + size : url + "&" + size;
    }
}
