/*
 * Binds App_Config beans to the app_config table; every read and write is BaseDao's
 * field-to-column mapping.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.AppConfigQuery;
import com.lorvanix.shoppingguide.model.db.App_Config;

/**
 * The app_config table.
 */
public class AppConfigDao extends BaseDao<App_Config> implements AppConfigQuery {
    public AppConfigDao() {
        super(App_Config.class, "app_config");
    }
}
