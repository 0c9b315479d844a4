/*
 * Stores a browsed goods in goods_history. It first deletes any rows that carry its goods_id, then
 * uses BaseDao's own insert, and both steps run in one transaction.
 */
package com.lorvanix.shoppingguide.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lorvanix.shoppingguide.dao.contract.GoodsHistoryDao;
import com.lorvanix.shoppingguide.model.GoodsDetailBean;

/**
 * The goods_history table; a goods browsed again loses its old row and is inserted anew.
 */
public class GoodsHistoryDaoImpl extends BaseDao<GoodsDetailBean> implements GoodsHistoryDao {
    public GoodsHistoryDaoImpl() {
        super(GoodsDetailBean.class, "goods_history");
    }

    @Override
    public void insert(GoodsDetailBean bean) {
        SQLiteDatabase db = db();
        // Both steps share the transaction. If super.insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the delete back, so the earlier row is kept.
        db.beginTransaction();
        try {
            db.delete(table, "goods_id=?", new String[]{bean.getGoods_id()});
            super.insert(bean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
