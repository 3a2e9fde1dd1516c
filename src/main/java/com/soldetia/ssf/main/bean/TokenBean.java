/*
 * Request body with a single appToken field and only a setter.
 */
package com.soldetia.ssf.main.bean;

public class TokenBean {

    private String appToken;

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
