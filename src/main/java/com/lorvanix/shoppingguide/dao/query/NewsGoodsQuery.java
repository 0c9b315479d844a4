package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Today_Goods_News;

import java.util.List;

/**
 * The stored recommended goods of the today page; clear deletes them all, insert stores a whole list.
 */
public interface NewsGoodsQuery {
    List<Today_Goods_News> query(String where, String order);

    /**
     * NewsGoodsDao implements this as deleteAll, and insert as insertAll.
     */
    void clear();

    void insert(List<Today_Goods_News> beans);
}
