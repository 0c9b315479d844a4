/*
 * Reading, wiping and single-bean inserting of the stored app config. query takes a where string
 * and an order string.
 */
package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.App_Config;

import java.util.List;

/**
 * The stored app config row.
 */
public interface AppConfigQuery {
    List<App_Config> query(String where, String order);

    void deleteAll();

    void insert(App_Config bean);
}
