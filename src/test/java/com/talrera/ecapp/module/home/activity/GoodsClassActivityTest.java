/*
 * Robolectric test that walks from the home feed's class tab to the category browser and into a
 * subclass goods page. It seeds 11 goods into class 11, then checks the tab list, the first
 * category, the position the subclass page is opened at, paging by 10 on a drag, and the
 * back-to-top button. The main looper is idled for fixed times so that scrolling can finish before
 * the first visible row is read.
 */
package com.talrera.ecapp.module.home.activity;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.home.fragment.DetailClassGoodsFragment;
import com.talrera.ecapp.module.home.fragment.GoodsDetailClassFragment;
import com.talrera.ecapp.module.home.fragment.HomeCustomFragment;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class GoodsClassActivityTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /**
     * A class tab lists its goods; the category browser opens a subclass, whose goods page by
     * 10 and whose back-to-top button brings the list back to its first row.
     */
    @Test
    public void classTabBrowserAndSubclassGoods() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        // Goods 300 to 310, all with gc_id 11, stock 5 and no photos or specs, so the class has
        // more than one page of 10.
        for (int i = 0; i < 11; i++) {
            shop.seedRow("goods", "{\"id\": \"" + (300 + i) + "\", \"goods_name\": \"睡眠面膜" + i + "\", \"goods_current_price\": \"19.00\", "
                    + "\"gc_id\": \"11\", \"goods_photos\": [], \"goods_inventory\": 5, \"specs\": []}");
        }
        HomeRecommendActivity home = open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        ApiServer.await(() -> withText(home.getWindow().getDecorView(), "美妆护肤") != null);
        withText(home.getWindow().getDecorView(), "美妆护肤").performClick();
        RecyclerView tab = list(fragmentView(home, HomeCustomFragment.class), R.id.pullToRefreshRv);
        // The tab lists 12 rows, one more than the 11 goods seeded here.
        awaitCount(tab, 12);

        // The category browser is built from the intent that tapping goodsClassIv started on the
        // home screen.
        GoodsClassActivity classes = Robolectric.buildActivity(GoodsClassActivity.class,
                TestShop.click(home, home.findViewById(R.id.goodsClassIv))).setup().get();
        RecyclerView grid = list(fragmentView(classes, GoodsDetailClassFragment.class), R.id.goodsDetailClassRv);
        assertEquals("面膜", text(row(grid, 0), R.id.nameTv));
        Intent sub = TestShop.click(classes, row(grid, 0));
        // Tapping the first category (row 0) opens the subclass page with position 1 in
        // currentPositionKey.
        assertEquals(1, sub.getIntExtra(GoodsDetailClassActivity.currentPositionKey, -1));
        GoodsDetailClassActivity subclass = Robolectric.buildActivity(GoodsDetailClassActivity.class, sub).setup().get();
        View page = fragmentView(subclass, DetailClassGoodsFragment.class);
        RecyclerView goods = list(page, R.id.goodsRv);
        // The first page holds 10 rows, and the drag below asks for the next page.
        awaitCount(goods, 10);
        drag(goods);
        // After the second page the list holds 12 rows, the same count the class tab showed.
        awaitCount(goods, 12);
        goods.scrollToPosition(11);
        // Idling 100 ms lets the jump to the last row settle before back-to-top is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        page.findViewById(R.id.floatingIv).performClick();
        // Three seconds of idle time give the scroll back to the top time to finish, so the first
        // visible position can be read as 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) goods.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
