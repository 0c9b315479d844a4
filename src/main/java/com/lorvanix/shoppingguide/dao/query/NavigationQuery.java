package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Today_Navigation;

import java.util.List;

/**
 * The stored navigation entries of the today page; clear deletes them all, insert stores a whole list.
 */
public interface NavigationQuery {
    List<Today_Navigation> query(String where, String order);

    /**
     * NavigationDao implements this as deleteAll, and insert as insertAll.
     */
    void clear();

    void insert(List<Today_Navigation> beans);
}
