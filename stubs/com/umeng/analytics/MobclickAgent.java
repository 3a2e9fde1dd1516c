/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
 * Analytics is not rebuilt: every call is accepted and only logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Only logs events and ignores page and lifecycle calls; Umeng's SDK reports them.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d("MobclickAgent", "event " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
