/*
 * Binds Today_Banner beans to today_banner and serves BannerQuery's clear and insert with
 * BaseDao's delete-every-row and one-transaction batch insert.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.BannerQuery;
import com.lorvanix.shoppingguide.model.db.Today_Banner;

import java.util.List;

/**
 * The today_banner table.
 */
public class BannerDao extends BaseDao<Today_Banner> implements BannerQuery {
    public BannerDao() {
        super(Today_Banner.class, "today_banner");
    }

    @Override
    public void clear() {
        deleteAll();
    }

    @Override
    public void insert(List<Today_Banner> beans) {
        insertAll(beans);
    }
}
