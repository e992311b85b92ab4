/*
 * Robolectric tests of the brand tab and of SingleBrandActivity, run at a fixed 400 by 800 dp
 * screen so that row layout and scrolling repeat the same way each run. Both tests start from
 * HomeJobs.atHome. The first test opens the recommend screen from its home tile, switches to the
 * brand tab by its label, and toggles two brands. It checks the server's shop_brands rows and then
 * follows a brand's icon to its goods and on to a goods detail. The second test opens the screen
 * with a list of goods ids and drags past the end twice, checking that paging adds nothing.
 */
package com.talrera.ecapp.module.brand;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.home.activity.HomeRecommendActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SingleBrandActivityTest {

    /**
     * HomeJobs.quiet waits until no reply has come for 400 ms, so that a late reply from this test
     * cannot reach the next one.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /** The brand tab adds and removes brands of my shop; a brand's icon opens its goods. */
    @Test
    public void brandsAddedRemovedAndTheirGoodsListed() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        HomeRecommendActivity home = open(HomeRecommendActivity.class, R.id.homeGoodsTv);
        // The tab only exists after a reply has built it, so the wait searches the whole window by
        // text until the tab appears.
        ApiServer.await(() -> withText(home.getWindow().getDecorView(), "品牌") != null);
        withText(home.getWindow().getDecorView(), "品牌").performClick();
        RecyclerView brands = list(fragmentView(home, HomeBrandFragment.class), R.id.pullToRefreshRv);
        awaitCount(brands, 2);
        // The two brands may come back in either order, so the index of the named brand is found
        // by its text. Using 1 - bei for the other brand holds only because the count is exactly
        // two.
        int bei = "贝乐".equals(text(row(brands, 0), R.id.nameTv)) ? 0 : 1;
        row(brands, bei).findViewById(R.id.addTv).performClick();
        // The server's rows are checked as JSON text, so this contains test matches the exact key
        // order and quoting of the shop 1002 and brand 2 pair.
        ApiServer.await(() -> shop.rows("shop_brands").contains("\"shop_id\":\"1002\",\"brand_id\":\"2\""));
        assertEquals("已上架", text(row(brands, bei), R.id.addTv));
        // Tapping the other brand's button removes it, and the wait runs until its brand 1 row is
        // gone from the server.
        row(brands, 1 - bei).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> !shop.rows("shop_brands").contains("\"shop_id\":\"1002\",\"brand_id\":\"1\""));

        // The icon's click starts SingleBrandActivity with the brand id as an extra; the intent is
        // captured here and built into the screen below.
        Intent goods = TestShop.click(home, row(brands, bei).findViewById(R.id.iconIv));
        assertEquals("2", goods.getStringExtra(SingleBrandActivity.brandIdExtra));
        SingleBrandActivity brand = Robolectric.buildActivity(SingleBrandActivity.class, goods).setup().get();
        RecyclerView rv = list(brand, R.id.pullToRefreshRv);
        awaitCount(rv, 1);
        Intent detail = TestShop.click(brand, row(rv, 0).findViewById(R.id.clickView));
        // Only goods 102 belongs to this brand, and its card passes that id on to the detail
        // screen.
        assertEquals("102", detail.getStringExtra(GoodsDetailActivity.goodIdKey));
    }

    /** Goods of a set of ids page like the others: a further page ends the list instead of repeating it. */
    @Test
    public void goodsIdsListIsNotRepeatedOnPaging() throws Exception {
        HomeJobs.atHome();
        SingleBrandActivity brand = Robolectric.buildActivity(SingleBrandActivity.class,
                new Intent().putExtra(SingleBrandActivity.goodsIdsExtra, "101,102")).setup().get();
        RecyclerView rv = list(brand, R.id.pullToRefreshRv);
        awaitCount(rv, 2);
        // Each drag scrolls to the last row and pulls on, which asks for the next page; settle
        // then gives that reply time to land. A second drag shows that a further page still adds
        // nothing.
        drag(rv);
        HomeJobs.settle();
        drag(rv);
        HomeJobs.settle();
        // Two rows after both drags means the extra pages ended the list rather than adding the
        // same goods again.
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
