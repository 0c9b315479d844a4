/*
 * Data holder for a ddq listing: the goods list plus a current slot type, a server timestamp, a
 * type value and a url. It has no logic. Each setter stores exactly what it is given, so the list
 * held here is the caller's own list object, and every field stays at its default until set.
 */
package com.lorvanix.shoppingguide.model.response;

import com.lorvanix.shoppingguide.model.DdqGoodsBean;

import java.util.List;

public class ResponseDataDdq {

    private int current_type;
    private List<DdqGoodsBean> list;
    private long server_time;
    private int type;
    private String url;

    public int getCurrent_type() {
        return current_type;
    }

    public List<DdqGoodsBean> getList() {
        return list;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrent_type(int current_type) {
        this.current_type = current_type;
    }

    public void setList(List<DdqGoodsBean> list) {
        this.list = list;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
