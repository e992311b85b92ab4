/*
 * Robolectric test that opens the sales and visit screens from their home entries and reads
 * today's and all-time figures for shop 1002, waiting on each all-time figure before reading the
 * daily one.
 */
package com.talrera.ecapp.module.home.activity;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.net.base.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VshopStatsTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /** The home screen's sales and visit entries show today's and all-time figures of shop 1002. */
    @Test
    public void salesAndVisitFiguresOfMyShop() throws Exception {
        HomeJobs.atHome();
        VshopTotalSalesActivity sales = open(VshopTotalSalesActivity.class, R.id.vshopTotalSalesLl);
        View s = sales.getWindow().getDecorView();
        // The all-time figure of 2 arriving means the reply is in, so the daily figure can be read
        // right away.
        ApiServer.await(() -> "2".equals(text(s, R.id.allSaleTv)));
        assertEquals("1", text(s, R.id.daySaleTv)); // paid orders 5001 today, 5002 yesterday
        VshopVisitDetailActivity visits = open(VshopVisitDetailActivity.class, R.id.vshopVisitLl);
        View v = visits.getWindow().getDecorView();
        // 4 visits in all and 2 of them today.
        ApiServer.await(() -> "4".equals(text(v, R.id.allVisitTv)));
        assertEquals("2", text(v, R.id.dayVisitTv));
    }
}
