package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Today_Banner;

import java.util.List;

/**
 * The stored banners of the today page; clear deletes them all, insert stores a whole list.
 */
public interface BannerQuery {
    List<Today_Banner> query(String where, String order);

    void clear();

    /**
     * Call clear first when the whole set of banners is replaced.
     */
    void insert(List<Today_Banner> beans);
}
