/*
 * Robolectric tests of the home recommend feed, opened from homeGoodsTv. Row 0 of the feed is a
 * header holding the banner items and the headline list, and later rows are goods. The first test
 * checks the header, goods 101's price and that tapping a row opens its detail. The second seeds
 * an out-of-stock goods 103, toggles goods 101 off and back on the shelf, and asks for
 * replenishment of 103, checking the server's shelf and replenish rows each time.
 */
package com.talrera.ecapp.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talrera.ecapp.module.home.HomeJobs.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeRecommendActivityTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /**
     * A fragment of the shelf row for goods 101 in shop 1002; its presence in the shelf rows means
     * the goods is on the shelf.
     */
    private static final String SHELF_101 = "\"shop_id\":\"1002\",\"goods_id\":\"101\"";

    /** The feed shows banner, headlines (once), the boutique brand and the goods; a row opens its detail. */
    @Test
    public void recommendFeedShowsHeaderAndGoods() throws Exception {
        HomeJobs.atHome();
        HomeRecommendActivity activity = HomeJobs.open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        RecyclerView rv = list(activity, R.id.homePullToRefreshRv);
        // Three rows: the header and the stock goods.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 3);
        // the header row is looked up again each time: a later reply may rebind it into another view
        ApiServer.await(() -> ((ViewGroup) row(rv, 0).findViewById(R.id.fashionItemsView)).getChildCount() == 2
                && ((RecyclerView) row(rv, 0).findViewById(R.id.scrollRv)).getAdapter().getItemCount() == 1);
        // Read again after the wait, as the existing note above explains.
        RecyclerView headlines = (RecyclerView) row(rv, 0).findViewById(R.id.scrollRv);
        View headline = row(headlines, 0);
        assertEquals("新品", text(headline, R.id.titleTv1));
        assertEquals("奶粉满299减30", text(headline, R.id.descriptionTv2));
        View goods = row(rv, 1);
        assertEquals("89.00", text(goods, R.id.priceTv));
        // clickView is the tap target of a goods row, and its intent carries the goods id.
        Intent detail = TestShop.click(activity, goods.findViewById(R.id.clickView));
        assertEquals("101", detail.getStringExtra(GoodsDetailActivity.goodIdKey));
        // The headline list still has a single item, so the headline is not added twice.
        assertEquals(1, headlines.getAdapter().getItemCount());
    }

    /** From the feed the owner takes goods off the shelf and puts them back, and asks for replenishment. */
    @Test
    public void feedPutsGoodsOnAndOffTheShelfAndAsksForReplenishment() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        shop.seedRow("goods", "{\"id\": \"103\", \"goods_name\": \"儿童牙刷\", \"goods_price\": \"19.00\", "
                + "\"goods_current_price\": \"15.00\", \"goods_photos\": [], \"goods_inventory\": 0, \"specs\": []}");
        HomeRecommendActivity activity = HomeJobs.open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        RecyclerView rv = list(activity, R.id.homePullToRefreshRv);
        // Four rows now: the header, the stock goods and goods 103.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 4);
        // Row 1 is goods 101, which starts out on the shelf.
        TextView shelf = (TextView) row(rv, 1).findViewById(R.id.addTv);
        assertEquals("已上架", shelf.getText().toString());
        shelf.performClick();
        ApiServer.await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again because the feed rebinds it after the toggle.
        assertEquals("上架", ((TextView) row(rv, 1).findViewById(R.id.addTv)).getText().toString());
        // Taking goods off the shelf removes its shelf row on the server.
        assertTrue(!shop.rows("shelf").contains(SHELF_101));
        row(rv, 1).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shop.rows("shelf").contains(SHELF_101));

        // Row 3 is goods 103, whose zero stock makes the replenishment button visible.
        TextView replenish = (TextView) row(rv, 3).findViewById(R.id.replenishmentTv);
        assertEquals(View.VISIBLE, replenish.getVisibility());
        replenish.performClick();
        ApiServer.await(() -> "已提醒补货".equals(ShadowToast.getTextOfLatestToast()));
        // The button text turns into the request count, which is 1 after one tap.
        assertEquals("补货提醒：1", text(row(rv, 3), R.id.replenishmentTv));
        assertTrue(shop.rows("replenish").contains("\"103\""));
    }
}
