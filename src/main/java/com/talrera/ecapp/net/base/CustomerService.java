package com.talrera.ecapp.net.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.talrera.ecapp.module.setting.activity.ContactCustomerServiceActivity;

/**
 * 客服. init2 prepares the service when the app starts, init signs the shop owner in from the
 * home screen and logout2 signs them out on logout. startChat opens the customer-service screen
 * once; the caller clears serviceStarted when it comes back to the front.
 */
public class CustomerService {

    public static boolean serviceStarted;

    private static Application application;
    private static boolean loggedIn;

    public static void init2(Application app) {
        application = app;
    }

    public static void init() {
        loggedIn = application != null;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void logout2() {
        loggedIn = false;
    }

    /**
     * @param extras handed to the customer-service screen; may be null.
     */
    public static void startChat(Activity activity, Bundle extras) {
        if (serviceStarted) {
            return;
        }
        serviceStarted = true;
        Intent intent = new Intent(activity, ContactCustomerServiceActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
