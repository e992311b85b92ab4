/*
 * Opens the profile hub from home and checks the coupon count, the cart badge and where its tiles
 * lead. The cart badge test fills the cart through the shopping API directly with addToCart, then
 * reopens the hub's content through a pause and resume to see the badge refreshed. Counts load
 * asynchronously, so each check waits until the text views are non-empty.
 */
package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profile hub opened from home shows the coupon count and the cart badge, and its tiles open the screens. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void hubShowsCountsAndOpensTiles() throws Exception {
        // The shop is logged in before home is built, so the hub loads this account's counts.
        ShopServer shop = TestShop.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent open = TestShop.click(home, home.findViewById(R.id.homeCenterTv));
        assertEquals(MineActivity.class.getName(), open.getComponent().getClassName());

        MineActivity mine = Robolectric.buildActivity(MineActivity.class, open).setup().get();
        TextView coins = mine.findViewById(R.id.coinCountTv);
        TextView cart = mine.findViewById(R.id.shop_car_count);
        // Both counts come from separate server replies; waiting on both avoids asserting on a
        // half-filled hub.
        ApiServer.await(() -> coins.getText().length() > 0 && cart.getText().length() > 0);
        // One coupon, shown with the 张 suffix.
        assertEquals("1张", coins.getText().toString());
        assertEquals("0", cart.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_tip).getVisibility());

        // The to-be-received tile opens the orders screen on state 3, the shipped tab.
        Intent orders = TestShop.click(mine, mine.findViewById(R.id.needReceivingTv));
        assertEquals(MyOrderManagerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra(MyOrderManagerActivity.orderStateExtra, -1));
        assertEquals(ShoppingCoinActivity.class.getName(),
                TestShop.click(mine, mine.findViewById(R.id.shoppingCoinView)).getComponent().getClassName());
        assertEquals(ApplyAgentActivity.class.getName(),
                TestShop.click(mine, mine.findViewById(R.id.applyAgentTv)).getComponent().getClassName());
    }

    /** The cart badge shows the count up to 99 and "99+" above it, refreshed on every return to the hub. */
    @Test
    public void cartBadgeCapsAt99() throws Exception {
        TestShop.loggedIn();
        // Added before the hub is built, so its first load already sees 99 items.
        addToCart(99);
        ActivityController<MineActivity> hub = Robolectric.buildActivity(MineActivity.class).setup();
        TextView cart = hub.get().findViewById(R.id.shop_car_count);
        ApiServer.await(() -> cart.getText().length() > 0);
        assertEquals("99", cart.getText().toString());

        addToCart(1);
        // Cleared so that the wait below can only end on the text written by the refresh after
        // resume; the old "99" would end it at once.
        cart.setText("");
        // Pause then resume drives the hub's resume path, which refetches the cart count: 99 + 1 =
        // 100, shown as "99+".
        hub.pause().resume();
        ApiServer.await(() -> cart.getText().length() > 0);
        assertEquals("99+", cart.getText().toString());
    }

    /**
     * Calls the add-to-cart API with the logged-in account's id and token, goods "100" and the
     * given count, then blocks until either callback has stored a reply. A failure message also
     * ends the wait, and the method does not report it.
     */
    private static void addToCart(int count) throws Exception {
        BaseSendEntity send = new BaseSendEntity();
        send.user_id = App.account.getUserId();
        send.token = App.account.getToken();
        send.goods_id = "100";
        send.count = String.valueOf(count);
        send.gsp = "";
        // A one-element array lets the anonymous listener write the reply despite Java's
        // effectively-final rule for captured locals.
        Object[] reply = new Object[1];
        Singlton.getInstance(ShoppingApi.class).addCartGoods(send, String.class, new OnResultListener() {
            @Override
            public void onResultSuccess(int id, Object result) {
                reply[0] = result;
            }

            @Override
            public void onResultFail(int id, String msg) {
                reply[0] = msg;
            }
        });
        ApiServer.await(() -> reply[0] != null);
    }
}
