/*
 * Drives the seller's order screens against the stub shop server, as the seeded seller of shop
 * 1003. Each test logs in, opens a screen from the home screen, and idles the main looper until
 * the list has filled from the server before checking any row. The VShopTesting helpers chain in
 * one order: login starts the server and signs in, fromHome waits for the shop id on the account
 * and follows a tap, and tab selects a status page and returns its list. An order is opened by
 * checking the extras on the intent a tap gives back, then building the detail screen from that
 * intent.
 */
package com.talrera.ecapp.module.vshop.activity;

import static com.talrera.ecapp.module.vshop.activity.VShopTesting.fromHome;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.login;
import static com.talrera.ecapp.TestShop.row;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.tab;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.net.base.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop's orders by status with an order's detail, and the recent orders grouped by day. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    /** Shop 1003 sells three orders: 5006 received two days ago, 5007 paid and 5008 shipped today. */
    private static final String SELLER = "13800000003";

    /**
     * The all tab lists newest first, so the first of the three rows is 5008, shipped today; its
     * detail opens as a shop order and loads its number and total from the server.
     */
    @Test
    public void shopOrdersListAllAndOpenTheShopOrderDetail() throws Exception {
        login(SELLER);
        OrderManagerActivity orders = fromHome(OrderManagerActivity.class, R.id.homeOrderManagerTv);
        RecyclerView all = tab(orders, R.id.orderTable, R.string.v_shop_order_all, R.id.orderRv);
        // The list fills asynchronously, so the count is polled while the looper runs until all
        // three seeded orders are in.
        ApiServer.await(() -> all.getAdapter().getItemCount() == 3);

        Intent open = TestShop.click(orders, row(all, 0).findViewById(R.id.orderDetailTv));
        assertEquals("5008", open.getStringExtra(OrderDetailActivity.orderIdExtra));
        assertEquals(OrderDetailActivity.shopOrderType, open.getStringExtra(OrderDetailActivity.orderTypeExtra));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // The detail fills only after its own request returns, so the wait is on the order number
        // text and not on the activity setup.
        ApiServer.await(() -> text(detail, R.id.orderDetailNumberTv).equals("201612150003"));
        assertEquals("¥178.00", text(detail, R.id.orderAllMoneyTv));
    }

    /** Each status tab asks for its own status and shows just those orders; a tab without any shows its empty view. */
    @Test
    public void eachStatusTabShowsItsOrders() throws Exception {
        login(SELLER);
        OrderManagerActivity orders = fromHome(OrderManagerActivity.class, R.id.homeOrderManagerTv);
        RecyclerView notSent = tab(orders, R.id.orderTable, R.string.v_shop_order_need_send, R.id.orderRv);
        // Each status holds one seeded order (5007 paid, 5008 shipped, 5006 received), so each of
        // these three tabs settles at one row.
        ApiServer.await(() -> notSent.getAdapter().getItemCount() == 1);
        assertEquals(orders.getString(R.string.v_shop_order_not_send), text(row(notSent, 0), R.id.orderStateTv));
        RecyclerView sent = tab(orders, R.id.orderTable, R.string.v_shop_order_need_receive, R.id.orderRv);
        ApiServer.await(() -> sent.getAdapter().getItemCount() == 1);
        assertEquals(orders.getString(R.string.v_shop_order_is_sending), text(row(sent, 0), R.id.orderStateTv));
        RecyclerView finished = tab(orders, R.id.orderTable, R.string.v_shop_order_finished, R.id.orderRv);
        ApiServer.await(() -> finished.getAdapter().getItemCount() == 1);
        // A finished row is checked by its flag image being visible rather than by a state text.
        assertEquals(View.VISIBLE, row(finished, 0).findViewById(R.id.finishedFlagIv).getVisibility());

        RecyclerView notPaid = tab(orders, R.id.orderTable, R.string.v_shop_order_need_pay, R.id.orderRv);
        // The empty view is a sibling of the list, so it is looked up from the list's parent.
        View empty = ((View) notPaid.getParent()).findViewById(R.id.emptyOrderView);
        // The wait is on the empty view, not the count: the count is 0 both before and after the
        // reply, so waiting on it would pass before loading ends.
        ApiServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, notPaid.getAdapter().getItemCount());
    }

    @Test
    public void recentOrdersAreGroupedByDay() throws Exception {
        // an order of three days ago, stored after the others: the days still come newest first
        login(SELLER).seedRow("orders", "{\"id\": \"5009\", \"order_num\": \"201612120009\", \"user_id\": \"2\", \"shop_id\": \"1003\", "
                + "\"status\": \"40\", \"add_time\": " + (System.currentTimeMillis() - 3 * 24 * 3600 * 1000L)
                + ", \"items\": [{\"goods_id\": \"101\", \"count\": 1, \"price\": 89.0, \"profit\": 12.0}]}");
        TodayOrderActivity today = fromHome(TodayOrderActivity.class, R.id.todayOrderView);
        RecyclerView days = today.findViewById(R.id.todayOrderRv);
        // The adapter counts days, not orders: four orders on three days give three rows.
        ApiServer.await(() -> days.getAdapter().getItemCount() == 3);

        // Each day row holds a LinearLayout with one child per order, newest first within the day.
        LinearLayout first = row(days, 0).findViewById(R.id.orderTodayAllView);
        assertEquals(2, first.getChildCount());
        assertEquals("订单号：201612150003", text(first.getChildAt(0), R.id.orderNumberTv));
        assertEquals("订单号：201612150002", text(first.getChildAt(1), R.id.orderNumberTv));
        LinearLayout second = row(days, 1).findViewById(R.id.orderTodayAllView);
        assertEquals(1, second.getChildCount());
        assertEquals("订单号：201612130001", text(second.getChildAt(0), R.id.orderNumberTv));
        assertEquals("订单号：201612120009", text(row(days, 2).findViewById(R.id.orderTodayAllView), R.id.orderNumberTv));

        // A tap on the second order of today's group opens 5007, so taps on a child inside a day
        // row reach that single order.
        Intent open = TestShop.click(today, first.getChildAt(1));
        assertEquals("5007", open.getStringExtra(OrderDetailActivity.orderIdExtra));
    }
}
