/*
 * Small static helpers for screen units, date parsing, MD5 hex, the app version label and the soft
 * keyboard; the class has no fields, so no call keeps state for the next.
 */
package com.talrera.ecapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class APPUtils {

    public static int dipTopx(Context context, int dip) {
        // The int is widened to float and DensityUtil rounds the scaled value; for example, 10 dip
        // at density 2.0 gives 20.5 before the cast, so the result is 20.
        return DensityUtil.dip2px(context, dip);
    }

    /**
     * Parses date with pattern into milliseconds; text that does not parse gives 0.
     */
    public static long getData(String pattern, String date) {
        try {
            // A fresh SimpleDateFormat on each call means no formatter is shared between threads.
            // parse(String) may stop before the end of date, so trailing text is ignored. A bad
            // pattern throws IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // 0 is also the value for the epoch itself, so a caller cannot tell that instant apart
            // from a parse failure.
            return 0;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str.
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null str throws NullPointerException here.
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so %02x always gives two digits:
                // byte -1 becomes ff and byte 10 becomes 0a. The 16-byte digest therefore yields
                // 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The versionName of this package; display is true for the form shown to users ("V1.0").
     */
    public static String getVersion(Context context, boolean display) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure version stays empty, so with display the result is just "V".
            L.e("APPUtils", e.toString());
        }
        // A null versionName gives "Vnull" with display and null without it.
        return display ? "V" + version : version;
    }

    public static void hideInputMethod(Activity activity) {
        // Only a focused view supplies the window token that hideSoftInputFromWindow needs; with
        // no focused view nothing is hidden.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        // Sets the window's soft input mode rather than showing the keyboard directly.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
