/*
 * Request body for a password change, holding the app token, the password and a verification
 * value; plain getters and setters with no checks or defaults.
 */
package com.soldetia.ssf.mine.bean;

public class PostModifyPwdBean {

    private String appToken;
    private String pwd;
    private String verification;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
