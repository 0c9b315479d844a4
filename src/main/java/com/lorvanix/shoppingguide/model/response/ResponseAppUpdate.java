package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.db.Update_Info_Bean;

/**
 * Answer of the update check: the latest version's info.
 */
public class ResponseAppUpdate {

    private int status;
    /**
     * Becomes the single row of the update_info table.
     */
    private Update_Info_Bean data;

    public int getStatus() {
        return status;
    }

    public Update_Info_Bean getData() {
        return data;
    }
}
