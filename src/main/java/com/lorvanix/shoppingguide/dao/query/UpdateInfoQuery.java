/*
 * Reading, wiping and single-bean inserting of the stored update answer. query takes a where
 * string and an order string.
 */
package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;

import java.util.List;

/**
 * The stored update answer (one row).
 */
public interface UpdateInfoQuery {
    List<Update_Info_Bean> query(String where, String order);

    void deleteAll();

    void insert(Update_Info_Bean bean);
}
