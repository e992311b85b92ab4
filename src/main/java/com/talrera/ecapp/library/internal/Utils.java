/*
 * Logs a warning under a shared tag whenever a deprecated attribute name is used instead of its
 * replacement.
 */
package com.talrera.ecapp.library.internal;

import android.util.Log;

public class Utils {

    static final String LOG_TAG = "PullToRefresh";

    /**
     * 打印属性已弃用的警告
     */
    public static void warnDeprecation(String oldQ, String newQ) {
        Log.w(LOG_TAG, "You're using the deprecated " + oldQ + " attr, please switch over to " + newQ);
    }
}
