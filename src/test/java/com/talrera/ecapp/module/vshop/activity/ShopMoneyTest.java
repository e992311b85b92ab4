/*
 * Checks the money screens of a logged-in owner: the income, cost and unconfirmed tabs of the
 * bills, the performance screen with its invite code, members and share records, and recommending
 * a shop. Data is seeded into the stub server or already there; each test builds the activity,
 * switches tabs, awaits the expected row count and compares row text. Record dates are compared
 * through TimeUtil against the current time, and the share test clears the WechatShare singleton
 * before use.
 */
package com.talrera.ecapp.module.vshop.activity;

import static com.talrera.ecapp.module.vshop.activity.VShopTesting.fromHome;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.home;
import static com.talrera.ecapp.TestShop.row;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.tab;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.share.WechatShare;
import com.talrera.ecapp.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bills, the owner's performance with members and share records, recommending a shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopMoneyTest {

    /**
     * Milliseconds in a day, 24 × 3600 × 1000 = 86,400,000, used to place a share record's date
     * days before now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * A paid order is seeded, then each bill tab is read: one confirmed income of 20.00, two
     * costs, and one unconfirmed income of 24.00.
     */
    @Test
    public void billsListIncomeCostAndUnconfirmedMoney() throws Exception {
        // the owner paid 89.00 goods and 10.00 freight from the balance
        TestShop.loggedIn().seedRow("orders", "{\"id\": \"5009\", \"order_num\": \"201612150009\", \"user_id\": \"1\", \"shop_id\": \"\", "
                + "\"status\": \"20\", \"pay_type\": \"balance\", \"ship_price\": 10.0, \"add_time\": " + System.currentTimeMillis()
                + ", \"items\": [{\"goods_id\": \"101\", \"count\": 1, \"price\": 89.0, \"profit\": 12.0}]}");
        BillManagerActivity bills = Robolectric.buildActivity(BillManagerActivity.class).setup().get();
        RecyclerView income = tab(bills, R.id.tableScrollView, R.string.bills_income, R.id.recyclerView);
        ApiServer.await(() -> income.getAdapter().getItemCount() == 1);
        View received = row(income, 0);
        // Income amounts are signed and shown with two decimals.
        assertEquals("+20.00", text(received, R.id.rightTopTv));
        assertEquals("订单号：201612140001", text(received, R.id.leftTopTv));
        assertEquals("已确认", text(received, R.id.leftBottomTv));

        RecyclerView cost = tab(bills, R.id.tableScrollView, R.string.bills_cost, R.id.recyclerView);
        ApiServer.await(() -> cost.getAdapter().getItemCount() == 2);
        // The seeded order's 89.00 goods plus 10.00 freight make one cost of -99.00, listed before
        // the -100.00 withdrawal.
        assertEquals("-99.00", text(row(cost, 0), R.id.rightTopTv));
        assertEquals("-100.00", text(row(cost, 1), R.id.rightTopTv));
        assertEquals("提现", text(row(cost, 1), R.id.leftTopTv));
        assertEquals("(提现到支付宝)", text(row(cost, 1), R.id.leftBottomTv));

        RecyclerView unconfirmed = tab(bills, R.id.tableScrollView, R.string.bills_to_be_confirm, R.id.recyclerView);
        ApiServer.await(() -> unconfirmed.getAdapter().getItemCount() == 1);
        assertEquals("+24.00", text(row(unconfirmed, 0), R.id.rightTopTv));
        assertEquals("订单号：201612150001", text(row(unconfirmed, 0), R.id.leftTopTv));
        assertEquals("未确认", text(row(unconfirmed, 0), R.id.leftBottomTv));
    }

    /**
     * Shows 1002 as the invite code, then checks one member, three member groups, a hint that
     * stays closed, and two share records.
     */
    @Test
    public void performanceShowsInviteCodeMembersAndShareRecords() throws Exception {
        TestShop.loggedIn();
        home();
        PerformanceManagerActivity performance = Robolectric.buildActivity(PerformanceManagerActivity.class).setup().get();
        assertEquals("1002", text(performance, R.id.inviteCodeTv));
        ApiServer.await(() -> text(performance, R.id.memberCountTv).equals("1"));

        Intent open = TestShop.click(performance, performance.findViewById(R.id.memberManagerLl));
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class, open).setup().get();
        ApiServer.await(() -> text(members, R.id.rightTv).equals("1人"));
        assertEquals(3, ((ExpandableListView) members.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());
        members.findViewById(R.id.closeHintIv).performClick();
        // A new MemberManageActivity built from the same Intent must keep the hint hidden, so
        // closing it outlasts the first instance.
        MemberManageActivity again = Robolectric.buildActivity(MemberManageActivity.class, open).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.hintRl).getVisibility());

        open = TestShop.click(performance, performance.findViewById(R.id.shareRecordTv));
        ShareRecordActivity records = Robolectric.buildActivity(ShareRecordActivity.class, open).setup().get();
        RecyclerView list = records.findViewById(R.id.shareRecordRv);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("陈店主", text(row(list, 0), R.id.userNameTv));
        assertEquals("Ta店主", text(row(list, 0), R.id.stateTv));
        // The first record lies 20 days back, so the expected date is built with
        // TimeUtil.getTimeFormatDay from now minus 20 × DAY.
        assertEquals(TimeUtil.getTimeFormatDay(System.currentTimeMillis() - 20 * DAY), text(row(list, 0), R.id.purchaseDateTv));
        assertEquals("李顾客", text(row(list, 1), R.id.userNameTv));
        assertEquals("Ta不是店主", text(row(list, 1), R.id.stateTv));
    }

    /**
     * Opens the recommend screen from home, checks the share dialog and its WeChat friend entry,
     * then opens the share records from the title's right button.
     */
    @Test
    public void recommendingAShopSharesTheInvitationAndListsItsRecords() throws Exception {
        // The share singleton outlives the App of an earlier test in this JVM: bind it to this one.
        WechatShare.mWechatShare = null;
        WechatShare.getInstance().initParams(RuntimeEnvironment.getApplication());
        TestShop.loggedIn();
        Share7MallActivity recommend = fromHome(Share7MallActivity.class, R.id.homeRecommendOpenShopTv);
        recommend.findViewById(R.id.shareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        while (shadowOf(recommend).getNextStartedActivity() != null) ;
        share.findViewById(R.id.friendTv).performClick();
        assertEquals("com.dj.shop360.wxapi.WXEntryActivity", shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());

        Intent open = TestShop.click(recommend, recommend.findViewById(R.id.rightTv));
        ShareRecordActivity records = Robolectric.buildActivity(ShareRecordActivity.class, open).setup().get();
        RecyclerView list = records.findViewById(R.id.shareRecordRv);
        // The records screen opened here lists two rows.
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);
    }
}
