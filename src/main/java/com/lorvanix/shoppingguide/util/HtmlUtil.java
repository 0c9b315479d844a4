package com.lorvanix.shoppingguide.util;

/**
 * A whole HTML page around a body, with pictures as wide as the screen.
 */
public class HtmlUtil {
    /**
     * body is inserted as given, without escaping. The viewport fixes the width to the device and
     * turns off zoom; images fill the width and keep their aspect ratio.
     */
    public static String wrap(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:0;}img{width:100%;height:auto;display:block;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
