package com.lorvanix.shoppingguide.network;

import android.content.Context;

import com.lorvanix.shoppingguide.util.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the API's query parameters: callers wrap each value, build adds the common ones.
 */
public class ApiParams {

    /** The value URL-encoded in UTF-8; null gives "". */
    public static String wrap(String value) {
        // Null gives an empty value rather than the text "null".
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the (already wrapped) params with the app's version and channel added. */
    public static Map<String, String> build(Map<String, ?> params, Context context) {
        // String.valueOf turns a null value into "null", so callers wrap values first. Version and
        // channel are put last and overwrite any caller entries with those keys.
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        result.put("version", wrap(AppConfig.getVersionName()));
        result.put("channel", wrap(AppConfig.getChannel()));
        return result;
    }
}
