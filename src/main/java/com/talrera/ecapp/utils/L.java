/*
 * Gates logging. Both methods write only when isDebug is true, and it starts out false. logAll
 * then chooses tagged output through the Logger library over plain android.util.Log with a "msg:"
 * prefix. Both flags are public static, so any code can change them at runtime.
 */
package com.talrera.ecapp.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class L {
    public static boolean isDebug = false;
    public static boolean logAll = true;

    /**
     * 错误日志
     * @param tag TAG
     * @param msg 日志内容
     */
    public static void e(String tag, String msg) {

        if (isDebug) {
            if (logAll) {
                Logger.t(tag).e(msg);
            } else {
                Log.e(tag, "msg:" + msg);
            }
        }
    }

    /**
     * debug调试日志
     * @param tag TAG
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {

        if (isDebug) {
            if (logAll) {
                Logger.t(tag).d(msg);
            } else {
                Log.d(tag, "msg:" + msg);
            }
        }
    }

}
