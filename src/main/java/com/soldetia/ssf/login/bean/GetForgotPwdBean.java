/*
 * Response holder with message, error code and success flag; errorCode has no getter.
 */
package com.soldetia.ssf.login.bean;

public class GetForgotPwdBean {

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
