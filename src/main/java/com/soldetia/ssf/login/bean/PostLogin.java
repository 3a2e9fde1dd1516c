/*
 * Write-only request body holding mobile and pwd; unset fields stay null.
 */
package com.soldetia.ssf.login.bean;

public class PostLogin {

    private String mobile;
    private String pwd;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
