/*
 * Shows short or long toasts through the context held in MyApp.APP_CONTEXT, so callers need not
 * pass a context.
 */
package com.soldetia.ssf.utils;

import android.widget.Toast;

import com.soldetia.ssf.common.MyApp;

public class ToastUtils {

    public static void showShortMsg(String msg) {
        Toast.makeText(MyApp.APP_CONTEXT, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMsg(String msg) {
        Toast.makeText(MyApp.APP_CONTEXT, msg, Toast.LENGTH_LONG).show();
    }
}
