/*
 * Sends tagged error and debug messages to the Logger library, or to Android's Log with a "msg:"
 * prefix, and drops them unless isDebug is set.
 */
package com.talrera.ecapp.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtil {

    /**
     * Defaults to false, so both methods log nothing until a caller sets it.
     */
    public static boolean isDebug;
    /**
     * When false, messages go to Android's Log instead.
     */
    public static boolean logAll  = true;

    public static void e(String TAG, String msg) {
        if(isDebug) {
            if(logAll) {
                Logger.t(TAG).e(msg);
            }else {
                Log.e(TAG, "msg:"+ msg);
            }
        }
    }

    public static void d(String TAG, String msg) {
        if(isDebug) {
            if(logAll) {
                Logger.t(TAG).d(msg);
            }else {
                Log.d(TAG, "msg:"+ msg);
            }
        }
    }
}
