/*
 * Publishes the application context statically at startup so helpers without a Context, such as
 * SharedPreferenceHelper, can use it.
 */
package com.soldetia.ssf.common;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {

    public static Context APP_CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();
        APP_CONTEXT = getApplicationContext();
    }
}
