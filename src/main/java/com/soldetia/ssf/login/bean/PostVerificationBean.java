/*
 * Write-only request body holding mobile and type; unset fields stay null.
 */
package com.soldetia.ssf.login.bean;

public class PostVerificationBean {

    private String mobile;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
