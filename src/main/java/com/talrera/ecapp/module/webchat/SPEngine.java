package com.talrera.ecapp.module.webchat;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrera.ecapp.module.base.App;

/**
 * Flags kept across launches in the app's preferences: whether the shop owner is logged in,
 * whether the first-run guide has been shown (setGuideShown and hasGoneGuide read and write the
 * same key), and the unread customer-service message count per user.
 */
public class SPEngine {

    private static final String PREFS = "sp_engine";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_UNREAD_COUNT = "unread_count_";

    private static SPEngine instance;

    public static synchronized SPEngine getInstance() {
        if (instance == null) {
            instance = new SPEngine();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean(KEY_LOGGED_IN, loggedIn).commit();
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false);
    }

    public void setGuideShown(boolean shown) {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, shown).commit();
    }

    public boolean hasGoneGuide() {
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public int getUnreadCount(String userId) {
        return prefs().getInt(KEY_UNREAD_COUNT + userId, 0);
    }
}
