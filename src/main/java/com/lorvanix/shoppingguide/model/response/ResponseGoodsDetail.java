package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.GoodsDetailBean;

/**
 * Answer of the goods detail; an unknown goods has no detail object and fails to parse.
 */
public class ResponseGoodsDetail {

    private int status;
    /**
     * An unknown goods makes parsing fail, so expect an error rather than null data.
     */
    private GoodsDetailBean data;

    public int getStatus() {
        return status;
    }

    public GoodsDetailBean getData() {
        return data;
    }
}
