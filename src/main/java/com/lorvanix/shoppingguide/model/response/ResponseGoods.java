package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * Answer of the goods lists; status 0 is success, total the full count over all pages.
 */
public class ResponseGoods {

    private int status;
    /**
     * Counts every page: total 45 with 20 per page gives 3 pages.
     */
    private int total;
    private List<GoodsNormalBean> data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<GoodsNormalBean> getData() {
        return data;
    }
}
