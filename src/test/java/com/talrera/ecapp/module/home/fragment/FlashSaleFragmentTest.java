/*
 * Robolectric tests of the flash-sale tab on the home feed. Row 0 holds the slot tabs and later
 * rows hold the slot's goods, and a tab is marked selected by its visible redView. The first test
 * works out which slot is running from the hour of day, checks its selection and price, and then
 * taps other tabs and waits on each one's first price. The second seeds a 22-goods slot running
 * today and a slot for tomorrow, and checks that all of them are shown.
 */
package com.talrera.ecapp.module.home.fragment;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dj.shop360.R;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.home.activity.HomeRecommendActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FlashSaleFragmentTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /**
     * Index i counts tab children from the left, where 0 is yesterday.
     */
    private static boolean selected(ViewGroup tabs, int i) {
        return tabs.getChildAt(i).findViewById(R.id.redView).getVisibility() == View.VISIBLE;
    }

    /**
     * Row 1 is the first goods row, since row 0 is the tab row.
     */
    private static String price(RecyclerView rv) throws Exception {
        return text(row(rv, 1), R.id.priceTv);
    }

    /** The running slot is shown selected with its goods; tapping yesterday, another slot and tomorrow loads each. */
    @Test
    public void flashSaleSelectsTheRunningSlotAndLoadsTheTappedOne() throws Exception {
        HomeJobs.atHome();
        HomeRecommendActivity activity = open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        ApiServer.await(() -> withText(activity.getWindow().getDecorView(), "限时抢购") != null);
        withText(activity.getWindow().getDecorView(), "限时抢购").performClick();
        RecyclerView rv = list(fragmentView(activity, FlashSaleFragment.class), R.id.refreshRv);
        // Before noon the 00:00 slot (tab 1) is running; from noon on, the 12:00 slot (tab 2) is.
        boolean morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
        // Two rows: the tab row and one goods row.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 2);
        ViewGroup tabs = (ViewGroup) row(rv, 0).findViewById(R.id.flashSaleTabView);
        assertEquals(4, tabs.getChildCount()); // yesterday, 00:00, 12:00, tomorrow
        int running = morning ? 1 : 2;
        assertEquals(true, selected(tabs, running));
        // 3 - running is the other slot of the day: 1 gives 2 and 2 gives 1.
        assertEquals(false, selected(tabs, 3 - running));
        assertEquals(morning ? "69.00" : "218.00", price(rv));
        tabs.getChildAt(running).performClick(); // the selected slot again: its goods stay
        HomeJobs.settle();
        assertEquals(2, rv.getAdapter().getItemCount());

        // Tab 0 is yesterday, whose goods show 59.00.
        tabs.getChildAt(0).performClick();
        ApiServer.await(() -> "59.00".equals(price(rv)));
        ((ViewGroup) row(rv, 0).findViewById(R.id.flashSaleTabView)).getChildAt(3 - running).performClick();
        ApiServer.await(() -> (morning ? "218.00" : "69.00").equals(price(rv)));
        tabs = (ViewGroup) row(rv, 0).findViewById(R.id.flashSaleTabView);
        assertEquals(true, selected(tabs, 3 - running));
        assertEquals(false, selected(tabs, running));
        // Tab 3 is tomorrow, whose goods show 208.00.
        tabs.getChildAt(3).performClick();
        ApiServer.await(() -> "208.00".equals(price(rv)));
    }

    /** A slot of 22 goods shows all 22 after a drag; a tomorrow of 13 goods shows them all on its first page. */
    @Test
    public void slotsShowAllTheirGoods() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        StringBuilder today = new StringBuilder(), tomorrow = new StringBuilder();
        for (int i = 0; i < 22; i++) {
            // Goods ids alternate 101 and 102 through 1 + i % 2, and prices run from 10.00 to
            // 31.00.
            today.append(i == 0 ? "" : ",").append("{\"goods_id\": \"10").append(1 + i % 2).append("\", \"price\": \"").append(10 + i).append(".00\"}");
            // Tomorrow's slot gets 12 goods, priced 30.00 to 41.00.
            if (i < 12) tomorrow.append(i == 0 ? "" : ",").append("{\"goods_id\": \"101\", \"price\": \"").append(30 + i).append(".00\"}");
        }
        // Slot 5 runs from 00:00 to 23:59 today, so it is running whenever the test runs.
        shop.seedRow("flash_slots", "{\"id\": \"5\", \"day\": 0, \"begin\": \"00:00\", \"end\": \"23:59\", \"goods\": [" + today + "]}");
        shop.seedRow("flash_slots", "{\"id\": \"6\", \"day\": 1, \"begin\": \"15:00\", \"end\": \"18:00\", \"goods\": [" + tomorrow + "]}");
        HomeRecommendActivity activity = open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        ApiServer.await(() -> withText(activity.getWindow().getDecorView(), "限时抢购") != null);
        withText(activity.getWindow().getDecorView(), "限时抢购").performClick();
        RecyclerView rv = list(fragmentView(activity, FlashSaleFragment.class), R.id.refreshRv);
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 2);
        ((ViewGroup) row(rv, 0).findViewById(R.id.flashSaleTabView)).getChildAt(3).performClick();
        // 21 rows: the tab row and a first page of 20 goods.
        awaitCount(rv, 21);
        drag(rv);
        awaitCount(rv, 23);
        // After the drag, row 22 is the 22nd goods: i = 21 and 10 + 21 gives 31.00.
        assertEquals("31.00", text(row(rv, 22), R.id.priceTv));

        ((ViewGroup) row(rv, 0).findViewById(R.id.flashSaleTabView)).getChildAt(4).performClick();
        // Tapping tab 4 shows 14 rows: the tab row and 13 goods loaded in one page, more than 10.
        awaitCount(rv, 14);
    }
}
