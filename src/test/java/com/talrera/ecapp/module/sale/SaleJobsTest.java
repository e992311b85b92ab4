/*
 * Drives the sales screens under Robolectric. A logged-in owner reaches the sales overview from
 * the home screen, and the test checks its totals and chart. The owner then opens the date-range
 * query screen and picks days on its wheel dialog, and the test checks the chart drawn from the
 * server's answer. Both tests start from overview(), which logs in and waits for the home screen's
 * shop data before clicking through. Anything the server fills in later is polled with
 * ApiServer.await before it is asserted.
 */
package com.talrera.ecapp.module.sale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.view.chart.CharterLine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sales overview with its 7-day chart, and the sales of a date range. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {

    /**
     * Reads a TextView's current text by id. If the id is absent from the layout, getText is
     * called on null and throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The owner logged in opens the sales overview from the home screen. */
    private static SaleManagerActivity overview() throws Exception {
        TestShop.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for both the account's shop id and the home screen's sales count, so the click
        // below lands on a home screen that has loaded its data.
        ApiServer.await(() -> "1002".equals(App.account.getShopId()) && text(home, R.id.shopSalesTv).equals("2"));
        // Pops one pending started-activity intent from the home screen's queue, so it is not
        // mistaken for the intent the click below starts.
        shadowOf(home).getNextStartedActivity();
        Intent intent = TestShop.click(home, home.findViewById(R.id.homeSellManagerTv));
        return Robolectric.buildActivity(SaleManagerActivity.class, intent).setup().get();
    }

    /** Picks a day on the date wheels (years newest first, then months and days from 01). */
    private static void pick(QuerySaleActivity query, int view, Calendar day) {
        query.findViewById(view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives the row to tap on each wheel. Years count back from the current year, so a day in
        // this year is row 0. Calendar.MONTH is 0-based and the month wheel starts at 01, so the
        // month value is already the row. Days subtract 1. Example: 15 March of this year gives
        // rows {0, 2, 14}.
        int[] rows = {Calendar.getInstance().get(Calendar.YEAR) - day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1};
        int[] wheels = {R.id.wheelView, R.id.wheelView2, R.id.wheelView3};
        // Each wheel's first child holds its item rows, so the row index reaches into that child
        // rather than into the wheel itself.
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) ((ViewGroup) dialog.findViewById(wheels[i])).getChildAt(0)).getChildAt(rows[i]).performClick();
        }
        // The picked day only shows in the query screen's text view after confirm, as the
        // startTimeTv and endTimeTv asserts below check.
        dialog.findViewById(R.id.confirmTv).performClick();
    }

    /**
     * Today minus n days, keeping the current time of day. add rolls the month and year, so
     * daysAgo(2) on the 1st of a month gives the previous month's second-to-last day.
     */
    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    /**
     * Builds the same yyyy-MM-dd text the query screen shows. Locale.US keeps the output
     * independent of the device's default locale.
     */
    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void overviewAndADateRange() throws Exception {
        SaleManagerActivity sales = overview();
        assertEquals("2", text(sales, R.id.totalOrdersTv));
        ApiServer.await(() -> text(sales, R.id.todaySalesTv).equals("1"));
        assertEquals("2", text(sales, R.id.weekSalesTv));
        // Only the sum of this month's and last month's counts is fixed, so the assert holds
        // however the two sales fall between the months.
        assertEquals(2, Integer.parseInt(text(sales, R.id.monthSalesTv)) + Integer.parseInt(text(sales, R.id.lastMonthSalesTv)));
        // A delta of 0 means the chart's top Y value must be exactly 11.
        assertEquals(11f, ((CharterLine) sales.findViewById(R.id.charterLine)).getMaxY(), 0f);

        // The title bar's right button opens the date-range query screen.
        Intent intent = TestShop.click(sales, sales.findViewById(R.id.rightTv));
        QuerySaleActivity query = Robolectric.buildActivity(QuerySaleActivity.class, intent).setup().get();
        pick(query, R.id.startTimeView, daysAgo(2));
        pick(query, R.id.endTimeView, daysAgo(0));
        assertEquals(format(daysAgo(2)), text(query, R.id.startTimeTv));
        assertEquals(format(daysAgo(0)), text(query, R.id.endTimeTv));
        query.findViewById(R.id.queryTv).performClick();
        CharterLine chart = query.findViewById(R.id.chartLine);
        // The chart is screenWidth / 7 wide per day shown, and its width changing signals that the
        // answer has arrived. Two days ago through today is 3 days. The integer division runs
        // first, so a 1080 px screen gives 154 * 3 = 462.
        ApiServer.await(() -> chart.getLayoutParams().width == App.screenWidth / 7 * 3);
        assertEquals(6f, chart.getMaxY(), 0f);
    }

    /** Only a start on or before the end is sent: one day gives one point, a reversed range is refused. */
    @Test
    public void theDateRangeSent() throws Exception {
        SaleManagerActivity sales = overview();
        QuerySaleActivity query = Robolectric.buildActivity(QuerySaleActivity.class,
                TestShop.click(sales, sales.findViewById(R.id.rightTv))).setup().get();
        CharterLine chart = query.findViewById(R.id.chartLine);
        // With no dates picked, the query is refused with a toast.
        query.findViewById(R.id.queryTv).performClick();
        assertEquals("请输入查询日期", ShadowToast.getTextOfLatestToast());

        // A start of today and an end of yesterday is a reversed range, refused with a different
        // toast.
        pick(query, R.id.startTimeView, daysAgo(0));
        pick(query, R.id.endTimeView, daysAgo(1));
        query.findViewById(R.id.queryTv).performClick();
        assertEquals("请输入正确的日期", ShadowToast.getTextOfLatestToast());

        // Only the end is picked again. The start stays today, so the range is one day and the
        // chart is a single screenWidth / 7 step wide.
        pick(query, R.id.endTimeView, daysAgo(0));
        query.findViewById(R.id.queryTv).performClick();
        ApiServer.await(() -> chart.getLayoutParams().width == App.screenWidth / 7);
        assertEquals(6f, chart.getMaxY(), 0f);
    }
}
