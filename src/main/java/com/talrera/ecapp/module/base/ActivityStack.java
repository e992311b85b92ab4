package com.talrera.ecapp.module.base;

import android.app.Activity;

import com.talrera.ecapp.module.shopping.activity.OrdersConfirmActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps every activity pushed from BaseActivity.onCreate so they can be finished together;
 * finish() only asks each one to close; finishing entries are dropped on the next push.
 */
public class ActivityStack {

    private static Stack<Activity> activities = new Stack<>();

    public static void push(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        activities.push(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 销毁订单确认、订单支付界面
     */
    public static void finishOrderActivities() {
        // Matches by type, so every open confirm or pay screen is finished, not only the top one.
        for (Activity activity : activities) {
            if (activity instanceof OrdersPayActivity || activity instanceof OrdersConfirmActivity) {
                activity.finish();
            }
        }
    }
}
