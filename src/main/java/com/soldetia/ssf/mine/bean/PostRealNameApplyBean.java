/*
 * Write-only request body with app token, name and identify; unset fields stay null.
 */
package com.soldetia.ssf.mine.bean;

public class PostRealNameApplyBean {

    private String appToken;
    private String name;
    private String identify;

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
