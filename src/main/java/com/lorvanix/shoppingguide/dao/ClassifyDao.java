/*
 * Binds Today_Classify beans to the today_classify table; all reads and writes come from BaseDao's
 * field mapping.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.ClassifyQuery;
import com.lorvanix.shoppingguide.model.db.Today_Classify;

/**
 * The today_classify table.
 */
public class ClassifyDao extends BaseDao<Today_Classify> implements ClassifyQuery {
    public ClassifyDao() {
        super(Today_Classify.class, "today_classify");
    }
}
