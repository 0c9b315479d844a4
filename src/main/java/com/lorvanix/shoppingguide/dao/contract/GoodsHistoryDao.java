package com.lorvanix.shoppingguide.dao.contract;

import com.lorvanix.shoppingguide.model.GoodsDetailBean;

import java.util.List;

/**
 * The browsed goods: one row per goods, the highest row id being the one browsed last.
 */
public interface GoodsHistoryDao {
    /**
     * Replaces any earlier row with the same goods_id, keeping one per goods.
     */
    void insert(GoodsDetailBean bean);

    List<GoodsDetailBean> query(String where, String order);

    void deleteAll();
}
