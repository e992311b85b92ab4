package com.talrera.ecapp.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Two decimals, half up: 12.345 gives "12.35".
     */
    public static DecimalFormat format = new DecimalFormat("0.00");

    static {
        format.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Characters kept by stringFilter: letters, digits, Chinese characters and spaces.
     */
    private static final Pattern FILTER = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5 ]");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Formats a price string to two decimals. Null, empty or non-numeric text comes back as given,
     * so callers that test the result for emptiness still see an absent value.
     */
    public static String formatTwoDecimal(String str) {
        if (isEmpty(str)) {
            return str;
        }
        try {
            return format.format(Double.parseDouble(str.trim()));
        } catch (NumberFormatException e) {
            return str;
        }
    }

    public static String formatTwoDecimal(double value) {
        return format.format(value);
    }

    /**
     * Null gives "".
     */
    public static String formatDouble(Double value) {
        if (value == null) {
            return "";
        }
        return format.format(value);
    }

    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return FILTER.matcher(str).replaceAll("").trim();
    }

    /**
     * Cuts str to max characters followed by "...". Null comes back as "".
     */
    public static String stringOmit(String str, int max) {
        if (str == null) {
            return "";
        }
        if (str.length() > max) {
            return str.substring(0, max) + "...";
        }
        return str;
    }
}
