/*
 * Response holder whose data carries a token. data stays null unless filled, so check isSuccess
 * and null first.
 */
package com.soldetia.ssf.mine.bean;

public class GetModifyPwdBean {

    private String msg;
    private int errorCode;
    private boolean success;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
