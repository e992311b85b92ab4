/*
 * Follows a shipped order from the orders list into its tracking screen and checks what the screen
 * loads from the stub server. The orders screen is opened through MyOrderManagerActivityTest's
 * helpers, which record it in their shared static list, so this class closes those screens after
 * each test too. A second case seeds an order with no tracking and checks the screen's "no result"
 * text.
 */
package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.vshop.fragment.AlreadySendFragment;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shipped order's row opens its tracking: carrier, number, state and the timeline, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CheckShippingActivityTest {

    /**
     * Tears down the screens that MyOrderManagerActivityTest.open recorded and empties that shared
     * list.
     */
    @After
    public void closeScreens() {
        MyOrderManagerActivityTest.closeOpened();
    }

    @Test
    public void shippedOrderShowsItsTracking() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        // State 3 selects the shipped tab.
        MyOrderManagerActivity orders = MyOrderManagerActivityTest.open(3);
        RecyclerView shipped = MyOrderManagerActivityTest.list(orders, AlreadySendFragment.class);
        View row = TestShop.row(shipped, 0);
        // TestShop.click returns the intent started by the click; the order id travels as a string
        // extra.
        Intent track = TestShop.click(orders, row.findViewById(R.id.mineShipmentTv));
        assertEquals("5004", track.getStringExtra(CheckShippingActivity.ORDER_ID_EXTRA));

        CheckShippingActivity screen = Robolectric.buildActivity(CheckShippingActivity.class, track).setup().get();
        TextView company = screen.findViewById(R.id.shipCompanyTv);
        // Tracking arrives asynchronously, so the carrier text stays empty until the reply is
        // shown.
        ApiServer.await(() -> company.getText().length() > 0);
        assertEquals("圆通速递", company.getText().toString());
        assertEquals("YT7001002003", ((TextView) screen.findViewById(R.id.shipNumberTv)).getText().toString());
        assertEquals("运输中", ((TextView) screen.findViewById(R.id.shipStateTv)).getText().toString());
        ViewGroup timeline = screen.findViewById(R.id.shipInfoView);
        // Two timeline entries, newest first: the transfer-centre arrival precedes the pickup.
        assertEquals(2, timeline.getChildCount());
        assertEquals("到达广州转运中心", ((TextView) timeline.getChildAt(0).findViewById(R.id.shipInfoTv)).getText().toString());
        assertEquals("已揽收", ((TextView) timeline.getChildAt(1).findViewById(R.id.shipInfoTv)).getText().toString());

        // an order shipped without tracking says so
        shop.seedRow("orders", "{\"id\": \"5009\", \"order_num\": \"201612150009\", \"user_id\": \"1\", \"shop_id\": \"\", \"status\": \"30\", "
                + "\"add_time\": 0, \"items\": [{\"goods_id\": \"101\", \"count\": 1, \"price\": 89.0, \"profit\": 12.0}]}");
        // Order 5009 is seeded with status 30 and no tracking, and its screen is built from an
        // intent that carries only the order id.
        CheckShippingActivity none = Robolectric.buildActivity(CheckShippingActivity.class,
                new Intent().putExtra(CheckShippingActivity.ORDER_ID_EXTRA, "5009")).setup().get();
        TextView state = none.findViewById(R.id.shipStateTv);
        // The test ends on this wait, with no further assertion: the state text must become the
        // app's no-result string.
        ApiServer.await(() -> none.getString(R.string.ship_status_no_result).equals(state.getText().toString()));
    }
}
