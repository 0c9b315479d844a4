/*
 * Gives the today_goods_hot table the clear and insert names that HotGoodsQuery asks for, by
 * passing each call to BaseDao.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.HotGoodsQuery;
import com.lorvanix.shoppingguide.model.db.Today_Goods_Hot;

import java.util.List;

/**
 * The today_goods_hot table.
 */
public class HotGoodsDao extends BaseDao<Today_Goods_Hot> implements HotGoodsQuery {
    public HotGoodsDao() {
        super(Today_Goods_Hot.class, "today_goods_hot");
    }

    @Override
    public void clear() {
        deleteAll();
    }

    @Override
    public void insert(List<Today_Goods_Hot> beans) {
        // The list goes straight to insertAll. Nothing here removes earlier rows, so a caller that
        // wants only the new set calls clear first.
        insertAll(beans);
    }
}
