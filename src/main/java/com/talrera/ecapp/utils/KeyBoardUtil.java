/*
 * Shows and hides the soft keyboard through InputMethodManager. showKeyBoard focuses the field and
 * then toggles the keyboard after a delay. showSoftKeyPad asks to show the keyboard and then also
 * toggles it. The two hide methods close the keyboard for a window token. None of the methods
 * keeps state between calls.
 */
package com.talrera.ecapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    public static void showKeyBoard(EditText editText, final Activity activity) {

        editText.requestFocus();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread. The toggle runs 300 ms later and flips whatever state
        // the keyboard is in at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 300);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideKeyBoard(EditText et, Activity activity) {
        if (et != null) {
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from whichever view currently has focus in the activity, not from
            // et. If no view has focus, nothing is hidden.
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }

    }


    /**
     * 显示软件盘
     */
    public static void showSoftKeyPad(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        v.requestFocus();
        im.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftKeypad(View v) {
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard however it was opened.
        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
