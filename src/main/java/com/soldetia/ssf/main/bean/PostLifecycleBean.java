/*
 * Write-only request body carrying only the app token.
 */
package com.soldetia.ssf.main.bean;

public class PostLifecycleBean {

    private String appToken;

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
