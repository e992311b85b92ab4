// Stand-in for the Bugtags bug-report SDK (not served): it keeps what start was given and
// reports nothing anywhere.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public final class Bugtags {

    private static String appKey;
    private static int invocationEvent;

    private Bugtags() {
    }

    public static void start(String key, Application application, int event) {
        appKey = key;
        invocationEvent = event;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
