/*
 * Response holder with message, error code and success flag; only msg and success can be read.
 */
package com.soldetia.ssf.login.bean;

public class GetVerificationBean {

    private String msg;
    private int errorCode;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
