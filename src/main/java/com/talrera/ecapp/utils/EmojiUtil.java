package com.talrera.ecapp.utils;

public class EmojiUtil {

    /**
     * True if str holds a character outside the Basic Multilingual Plane (a surrogate pair) or one
     * of the symbol and dingbat blocks emoji use.
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
