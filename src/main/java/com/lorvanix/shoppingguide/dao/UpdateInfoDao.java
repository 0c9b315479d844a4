/*
 * Maps Update_Info_Bean onto the update_info table. The class declares no methods, so BaseDao
 * supplies all of UpdateInfoQuery.
 */
package com.lorvanix.shoppingguide.dao;

import com.lorvanix.shoppingguide.dao.query.UpdateInfoQuery;
import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;

/**
 * The update_info table.
 */
public class UpdateInfoDao extends BaseDao<Update_Info_Bean> implements UpdateInfoQuery {
    public UpdateInfoDao() {
        super(Update_Info_Bean.class, "update_info");
    }
}
