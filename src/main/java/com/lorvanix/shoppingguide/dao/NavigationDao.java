/*
 * Gives the today_navigation table the clear and insert names that NavigationQuery asks for, by
 * passing each call to BaseDao.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.NavigationQuery;
import com.lorvanix.shoppingguide.model.db.Today_Navigation;

import java.util.List;

/**
 * The today_navigation table.
 */
public class NavigationDao extends BaseDao<Today_Navigation> implements NavigationQuery {
    public NavigationDao() {
        super(Today_Navigation.class, "today_navigation");
    }

    @Override
    public void clear() {
        deleteAll();
    }

    @Override
    public void insert(List<Today_Navigation> beans) {
        // The list goes straight to insertAll. Nothing here removes earlier rows, so a caller that
        // wants only the new set calls clear first.
        insertAll(beans);
    }
}
