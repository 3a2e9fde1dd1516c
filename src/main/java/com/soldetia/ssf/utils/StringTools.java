/*
 * Validates 11-digit mobile numbers (a 1, then 3–9, then nine digits) and serializes objects to
 * JSON with Gson.
 */
package com.soldetia.ssf.utils;

import com.google.gson.Gson;

public class StringTools {

    /**
     * 手机号: 1开头的11位数字
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static String gsonBean(Object bean) {
        return new Gson().toJson(bean);
    }
}
