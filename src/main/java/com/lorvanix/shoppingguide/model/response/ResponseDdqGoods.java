package com.lorvanix.shoppingguide.model.response;

/**
 * Answer of the ddq list: the slot's goods with the server time; total the full count.
 */
public class ResponseDdqGoods {

    private int status;
    /**
     * Counts all goods of the slot, not just this answer's.
     */
    private int total;
    private ResponseDataDdq data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public ResponseDataDdq getData() {
        return data;
    }
}
