/*
 * Static accessors over one private preferences file named ssf, reached through MyApp.APP_CONTEXT,
 * so nothing here works before MyApp.onCreate has run. String values share getString and
 * setString, while booleans and longs go straight to the file. Writes use apply, so they reach
 * memory at once and disk in the background.
 */
package com.soldetia.ssf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldetia.ssf.common.MyApp;

public class SharedPreferenceHelper {

    private static SharedPreferences sp() {
        return MyApp.APP_CONTEXT.getSharedPreferences("ssf", Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // Missing keys come back as an empty string, never null, so callers test isEmpty rather
        // than null.
        return sp().getString(key, "");
    }

    private static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getIsFirstStartApp() {
        // Defaults to false when the flag was never written.
        return sp().getBoolean("isFirstStartApp", false);
    }

    public static void setIsFirstStartApp(boolean started) {
        sp().edit().putBoolean("isFirstStartApp", started).apply();
    }

    public static String getUsernum() {
        return getString("usernum");
    }

    public static void setUsernum(String usernum) {
        setString("usernum", usernum);
    }

    public static String getUserpwd() {
        return getString("userpwd");
    }

    public static void setUserpwd(String userpwd) {
        setString("userpwd", userpwd);
    }

    public static String getToken() {
        return getString("token");
    }

    public static void setToken(String token) {
        // BaseWebActivity reads this token into every web page URL it builds.
        setString("token", token);
    }

    public static long getTime() {
        // Defaults to 0 when nothing is stored.
        return sp().getLong("time", 0);
    }

    public static void setTime(long time) {
        sp().edit().putLong("time", time).apply();
    }

    public static String getReal() {
        return getString("real");
    }

    public static void setReal(String real) {
        setString("real", real);
    }

    public static String getPreference() {
        return getString("preference");
    }

    public static void setPreference(String preference) {
        setString("preference", preference);
    }
}
