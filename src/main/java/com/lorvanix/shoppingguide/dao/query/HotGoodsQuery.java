package com.lorvanix.shoppingguide.dao.query;

import com.lorvanix.shoppingguide.model.db.Today_Goods_Hot;

import java.util.List;

/**
 * The stored hot goods of the today page; clear deletes them all, insert stores a whole list.
 */
public interface HotGoodsQuery {
    List<Today_Goods_Hot> query(String where, String order);

    /**
     * HotGoodsDao implements this as deleteAll, and insert as insertAll.
     */
    void clear();

    void insert(List<Today_Goods_Hot> beans);
}
