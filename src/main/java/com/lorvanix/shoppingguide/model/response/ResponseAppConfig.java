package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.db.App_Config;

/**
 * Answer of the app config: logo, customer service address and share text.
 */
public class ResponseAppConfig {

    private int status;
    /**
     * Becomes the stored App_Config row as is.
     */
    private App_Config data;

    public int getStatus() {
        return status;
    }

    public App_Config getData() {
        return data;
    }
}
