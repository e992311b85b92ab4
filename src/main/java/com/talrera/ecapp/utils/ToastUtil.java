/*
 * Toast helpers. Most methods build and show a fresh long or short toast, and the centred ones set
 * Gravity.CENTER. The two showToastAvoidRepeated overloads share one static Toast and the timing
 * and last-message fields. The first call creates and shows that Toast. A later call with a
 * different message changes its text and shows it again. A later call with the same message only
 * re-shows it, so repeated calls do not stack new toasts. The cached Toast keeps the Context from
 * its first call for as long as it lives.
 */
package com.talrera.ecapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast utils
 */

public class ToastUtil {

    /**
     * This single instance is reused by both showToastAvoidRepeated overloads.
     */
    private static Toast toast = null;
    private static long oneTime = 0;
    private static long twoTime = 0;
    /**
     * The last message set on the shared toast. It stays null until a call reaches the
     * different-message branch.
     */
    private static String oldMsg;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    /**
     * 显示短暂提示消息
     */
    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastCenter(Context context, int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastAvoidRepeated(Context context,  String oldMsg) {

        if (toast == null) {
            toast = Toast.makeText(context, oldMsg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // The parameter oldMsg shadows the field, so ToastUtil.oldMsg is the stored message.
            // On the second call the field is still null, so even the same text goes to the else
            // branch and is stored.
            if (oldMsg.equals(ToastUtil.oldMsg)) {
                // oneTime holds the previous call's twoTime because of the assignment at the end.
                // So a repeat is shown again whenever the clock has moved since the last call.
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                ToastUtil.oldMsg = oldMsg;
                toast.setText(oldMsg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    /**
     * Same logic as the String overload, with the message taken from a string resource.
     */
    public static void showToastAvoidRepeated(Context context,  int resId) {
        String oldMsg = context.getString(resId);
        if (oldMsg != null) {
            if (toast == null) {
                toast = Toast.makeText(context, oldMsg, Toast.LENGTH_SHORT);
                toast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                if (oldMsg.equals(ToastUtil.oldMsg)) {
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    ToastUtil.oldMsg = oldMsg;
                    toast.setText(oldMsg);
                    toast.show();
                }
            }
            oneTime = twoTime;
        }
    }
}
