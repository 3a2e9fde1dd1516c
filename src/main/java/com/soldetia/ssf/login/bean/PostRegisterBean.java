/*
 * Write-only request body holding mobile, pwd and verification, the same shape as the
 * forgot-password body. Unset fields stay null.
 */
package com.soldetia.ssf.login.bean;

public class PostRegisterBean {

    private String mobile;
    private String pwd;
    private String verification;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
