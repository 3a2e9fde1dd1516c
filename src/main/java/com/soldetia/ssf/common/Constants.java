package com.soldetia.ssf.common;

public class Constants {

    public static final String BASE_URL = "https://203.0.113.10:28443/kira/app/api/";

    public static final String BASE_URL_WEBVIEW = "https://203.0.113.10:28443/m_kira/";

    public static int START_TIME = 1000;
    public static int FORGERT=1001;

}
