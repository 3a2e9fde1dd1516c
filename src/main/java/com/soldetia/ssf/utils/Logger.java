/*
 * Thin wrapper that forwards info messages to android.util.Log.i.
 */
package com.soldetia.ssf.utils;

import android.util.Log;

public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
