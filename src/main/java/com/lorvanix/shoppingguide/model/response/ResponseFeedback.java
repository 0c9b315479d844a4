package com.lorvanix.shoppingguide.model.response;

/**
 * Answer of a feedback post; status 0 is success, msg the server's message.
 */
public class ResponseFeedback {

    /**
     * Only 0 is success; msg carries the server's text either way.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
