/*
 * Gives the today_goods_news table the clear and insert names that NewsGoodsQuery asks for, by
 * passing each call to BaseDao.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.NewsGoodsQuery;
import com.lorvanix.shoppingguide.model.db.Today_Goods_News;

import java.util.List;

/**
 * The today_goods_news table.
 */
public class NewsGoodsDao extends BaseDao<Today_Goods_News> implements NewsGoodsQuery {
    public NewsGoodsDao() {
        super(Today_Goods_News.class, "today_goods_news");
    }

    @Override
    public void clear() {
        deleteAll();
    }

    @Override
    public void insert(List<Today_Goods_News> beans) {
        // The list goes straight to insertAll. Nothing here removes earlier rows, so a caller that
        // wants only the new set calls clear first.
        insertAll(beans);
    }
}
