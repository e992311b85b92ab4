/*
 * Checks push handling with the push service's broadcasts delivered inside Robolectric. After
 * login, starting push work leads the receiver to bind its channel on the shop server and store
 * the same value locally. Each message type is then sent as a pass-through broadcast, and the
 * intent held by the resulting notification is inspected. Types 1, 2 and 4 open the income, member
 * and order manager screens, and type 3 carries an order id into a shop-order detail that loads
 * that order from the server.
 */
package com.talrera.ecapp.pushservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.mine.activity.MineIncomeActivity;
import com.talrera.ecapp.module.vshop.activity.MemberManageActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.module.vshop.activity.OrderManagerActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.stubserver.ShopServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push bind reaches the server; each message type is a notification opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

    /** Delivers a pass-through message as the push service does and returns the notification's screen. */
    private static Intent push(Application app, String type, String value) {
        // The package is set so the broadcast reaches only this app's receiver.
        Intent message = new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName());
        // The description becomes the notification text, and the type and value in custom_content
        // choose the screen and its argument.
        message.putExtra(PushConstants.EXTRA_MESSAGE, "{\"description\":\"新消息\",\"custom_content\":{\"type\":\""
                + type + "\",\"value\":\"" + value + "\"}}");
        app.sendBroadcast(message);
        // The broadcast is delivered and the notification posted only when the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Earlier pushes stay posted, so the one just sent is the last in the list.
        Notification last = shown.get(shown.size() - 1);
        assertEquals("新消息", shadowOf(last).getContentText().toString());
        // The pending intent is read for the intent it wraps, without firing it.
        return shadowOf(last.contentIntent).getSavedIntent();
    }

    @Test
    public void bindReachesTheServerAndAnOrderPushOpensThatOrder() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        PushManager.startWork(app, PushConstants.LOGIN_TYPE_API_KEY, "key");
        // The bind request is asynchronous, so the test waits until the server holds a channel for
        // user 1.
        ApiServer.await(() -> !shop.pushChannel("1").isEmpty());
        assertEquals(shop.pushChannel("1"), SharePreferenceUtil.getString(app, MyPushMessageReceiver.userIdKey));

        assertEquals(MineIncomeActivity.class.getName(), push(app, "1", "").getComponent().getClassName());
        assertEquals(MemberManageActivity.class.getName(), push(app, "2", "").getComponent().getClassName());
        assertEquals(OrderManagerActivity.class.getName(), push(app, "4", "").getComponent().getClassName());

        Intent order = push(app, "3", "5001");
        assertEquals(OrderDetailActivity.shopOrderType, order.getStringExtra(OrderDetailActivity.orderTypeExtra));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        TextView number = detail.findViewById(R.id.orderDetailNumberTv);
        // The detail is built from the push intent and shows the number of order 5001 once its
        // request returns.
        ApiServer.await(() -> "201612150001".equals(number.getText().toString()));
    }
}
