/*
 * Response envelope with an api name, a data part, a ret list of strings and a v string; accessors
 * only store and return references. The nested DataBean carries the payload.
 */
package com.lorvanix.shoppingguide.model.response;

import java.util.List;

public class ResponseDetailPic {

    private String api;
    private DataBean data;
    private List<String> ret;
    private String v;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Payload part of the envelope; desc is its only field and stays null until its setter runs.
     */
    public static class DataBean {

        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
