package com.talrera.ecapp.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtil {

    public static int getDimenPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * The number written in the dimen resource (16 for "16sp"), not its size in pixels: callers
     * hand it to setTextSize, which takes sp.
     */
    public static int getDimensionNumber(Context context, int dimenId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(dimenId, value, true);
        return (int) TypedValue.complexToFloat(value.data);
    }
}
