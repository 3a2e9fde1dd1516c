/*
 * Holds the server roots from which the API and web-view base URLs are built, plus two integer
 * settings; START_TIME is the splash delay in milliseconds that StartActivity reads.
 */
package com.soldetia.ssf.common;

public class Constants {

    /**
     * 服务器地址,可由系统属性 ssf.server 指向别处(如本机的替身服务器)
     */
    private static final String SERVER = System.getProperty("ssf.server", "https://203.0.113.10:28443/");

    public static final String BASE_URL = SERVER + "kira/app/api/";

    public static final String BASE_URL_WEBVIEW = SERVER + "m_kira/";

    public static int START_TIME = 1000;
    public static int FORGERT=1001;

}
