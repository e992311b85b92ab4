// Stand-in for com.yolanda.nohttp (not served): debug log, silent until switched on.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";
    private static boolean debug;

    /** Switches logging on or off. */
    public static void a(boolean isDebug) {
        debug = isDebug;
    }

    public static void a(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void a(Throwable e) {
        if (debug) {
            Log.e(TAG, "", e);
        }
    }
}
