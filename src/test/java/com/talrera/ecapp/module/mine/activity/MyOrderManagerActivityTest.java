/*
 * Tests the orders screen by state tab and holds helpers shared with other test classes. open()
 * builds a new orders screen for a state and records its controller in the static opened list;
 * after every test closeOpened() tears those screens down, since they keep listening to the app's
 * order events. list() polls the fragment manager until the tab of exactly the given class has a
 * view whose list holds at least one item. The tests change server state (pay, cancel, delete,
 * confirm) and check that both the open lists and freshly opened ones follow it.
 */
package com.talrera.ecapp.module.mine.activity;

import static com.talrera.ecapp.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.module.vshop.fragment.AllOrdersFragment;
import com.talrera.ecapp.module.vshop.fragment.AlreadySendFragment;
import com.talrera.ecapp.module.vshop.fragment.FinishedOrderFragment;
import com.talrera.ecapp.module.vshop.fragment.NeedPayOrderFragment;
import com.talrera.ecapp.net.base.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders by state, pay from the list, and cancel and delete from the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderManagerActivityTest {

    /** Screens opened by a test, closed after it: they listen to the order events of the app. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Every call builds a new screen, even for a state already open, so a test can hold two
     * screens on the same tab.
     */
    static MyOrderManagerActivity open(int state) {
        Intent intent = new Intent().putExtra(MyOrderManagerActivity.orderStateExtra, state);
        intent.setClassName("com.dj.shop360", MyOrderManagerActivity.class.getName());
        ActivityController<MyOrderManagerActivity> screen = Robolectric.buildActivity(MyOrderManagerActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        closeOpened();
    }

    static void closeOpened() {
        // Runs the lifecycle down in order, pause, stop, destroy; clearing the list keeps one
        // test's screens out of the next.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    /** The list of the tab of exactly this type, once its first page has arrived. */
    static RecyclerView list(MyOrderManagerActivity screen, Class<? extends AllOrdersFragment> tab) throws Exception {
        // Array so the lambda can hand the found list back out.
        RecyclerView[] rv = new RecyclerView[1];
        ApiServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Compares classes with == because the other tabs' fragments extend
                // AllOrdersFragment; an instanceof test would also match them when asking for the
                // all-orders tab.
                if (f.getClass() == tab && f.getView() != null) rv[0] = f.getView().findViewById(R.id.orderRv);
            }
            // A tab counts as ready only with at least one item, so list() cannot wait for an
            // empty tab; later steps poll item counts directly for that.
            return rv[0] != null && rv[0].getAdapter().getItemCount() > 0;
        });
        return rv[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderIsPaidFromTheListOrCancelledAndDeleted() throws Exception {
        TestShop.loggedIn();
        // State 1 selects the unpaid tab, which holds only order 5005.
        MyOrderManagerActivity orders = open(1);
        RecyclerView needPay = list(orders, NeedPayOrderFragment.class);
        assertEquals(1, needPay.getAdapter().getItemCount());
        View unpaid = row(needPay, 0);
        assertEquals("未付款", text(unpaid, R.id.mineOrderStateTv));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.mineOrderPayTv).getVisibility());

        Intent pay = TestShop.click(orders, unpaid.findViewById(R.id.mineOrderPayTv));
        assertEquals(OrdersPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5005", pay.getStringExtra(OrdersPayActivity.orderIdKey));
        assertEquals("94.00", pay.getStringExtra(OrdersPayActivity.orderPriceKey)); // 89.00 + 10.00 freight - 5.00 coupon

        Intent detailIntent = TestShop.click(orders, unpaid.findViewById(R.id.mineOrderDetailTv));
        // The detail opened from my orders carries the my-order type, which decides what the
        // detail screen offers.
        assertEquals(OrderDetailActivity.myOrderType, detailIntent.getStringExtra(OrderDetailActivity.orderTypeExtra));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        TextView number = detail.findViewById(R.id.orderDetailNumberTv);
        // The detail loads asynchronously; a filled order number means the reply has been shown.
        ApiServer.await(() -> number.getText().length() > 0);
        assertEquals("¥10.00", text(detail.getWindow().getDecorView(), R.id.shipFeeTv));
        assertEquals("5.00", text(detail.getWindow().getDecorView(), R.id.couponTv));
        assertEquals("¥94.00", text(detail.getWindow().getDecorView(), R.id.shouldPayTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.goPayView).getVisibility());

        detail.findViewById(R.id.orderCancelTv).performClick();
        // Cancelling asks for confirmation in a dialog; yes sends the cancel to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
        // A cancelled order offers delete in place of pay.
        ApiServer.await(() -> detail.findViewById(R.id.deleteOrderView).getVisibility() == View.VISIBLE);
        ApiServer.await(() -> needPay.getAdapter().getItemCount() == 0); // the reloaded tab holds no unpaid order
        detail.findViewById(R.id.orderDeleteTv).performClick();
        RecyclerView all = list(orders, AllOrdersFragment.class);
        // After the delete only the shipped order is left in all orders, and the unpaid tab stays
        // empty.
        ApiServer.await(() -> all.getAdapter().getItemCount() == 1 && needPay.getAdapter().getItemCount() == 0);

        // The server has cancelled and deleted it: a fresh list holds only the shipped order.
        RecyclerView fresh = list(open(0), AllOrdersFragment.class);
        assertEquals(1, fresh.getAdapter().getItemCount());
        assertEquals("已发货", text(row(fresh, 0), R.id.mineOrderStateTv));
    }

    /** Each tab lists the orders of its state with that state's buttons; a confirmed receipt moves the order to finished. */
    @Test
    public void tabsListOrdersByStateAndConfirmingMovesToFinished() throws Exception {
        TestShop.loggedIn();
        // State 0 lists every order: the unpaid one first, then the shipped one.
        RecyclerView all = list(open(0), AllOrdersFragment.class);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("未付款", text(row(all, 0), R.id.mineOrderStateTv));
        assertEquals("已发货", text(row(all, 1), R.id.mineOrderStateTv));

        // This first shipped screen is kept as stale: its row still offers confirm after the order
        // has been confirmed through the second screen below.
        RecyclerView stale = list(open(3), AlreadySendFragment.class);
        MyOrderManagerActivity orders = open(3);
        RecyclerView shipped = list(orders, AlreadySendFragment.class);
        assertEquals(1, shipped.getAdapter().getItemCount());
        View row = row(shipped, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mineShipmentTv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mineOrderPayTv).getVisibility());
        // Confirming receipt also goes through a yes/no dialog.
        row.findViewById(R.id.mineConfirmShipmentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
        ApiServer.await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // confirmed once already: the server refuses a second confirm, and its button comes back
        View again = row(stale, 0).findViewById(R.id.mineConfirmShipmentTv);
        again.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
        ApiServer.await(() -> "确认收货失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the stale row's confirm button is still shown.
        assertEquals(View.VISIBLE, again.getVisibility());

        // State 4 lists the finished orders, which now include the confirmed one with its finished
        // flag and received button and no confirm button.
        RecyclerView finished = list(open(4), FinishedOrderFragment.class);
        assertEquals(1, finished.getAdapter().getItemCount());
        View done = row(finished, 0);
        assertEquals(View.VISIBLE, done.findViewById(R.id.finishedFlagIv).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.mineReceivedTv).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.mineConfirmShipmentTv).getVisibility());
    }
}
