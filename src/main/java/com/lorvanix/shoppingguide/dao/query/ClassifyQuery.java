package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The stored classifies of the today tabs.
 */
public interface ClassifyQuery {
    List<Today_Classify> query(String where, String order);

    void deleteAll();

    /**
     * PrefsUtil's classify state 1 says these rows are stored.
     */
    void insertAll(List<Today_Classify> beans);
}
