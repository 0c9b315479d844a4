package com.lorvanix.shoppingguide.model.db;

/**
 * The app config row: logo, customer service address and share text.
 */
public class App_Config {

    /**
     * Parsed as ResponseAppConfig's data and stored as is; there are no setters.
     */
    private String app_logo;
    private String app_server;
    private String app_share_model;

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_server() {
        return app_server;
    }

    public String getApp_share_model() {
        return app_share_model;
    }
}
