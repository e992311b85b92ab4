/*
 * Robolectric tests of the goods detail page for goods 101, which has a 10片装 spec at 89.00 and a
 * 20片装 spec at 169.00. openMask must run first: it seeds goods 103, builds the activity and sets
 * the activity and page fields that chooseSpec and the assertions use. chooseSpec taps a view to
 * open the spec dialog, selects a spec and waits for the dialog price to match it. The tests cover
 * price, stock, liked goods, the large photo view and the flash price, then the cart, buy now, a
 * sold-out goods with no photos, and the free-shipping prompt below 99.
 */
package com.talrera.ecapp.module.home.activity;

import static com.talrera.ecapp.module.home.HomeJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.common.ImageLargeActivity;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.home.fragment.GoodsDetailFragment;
import com.talrera.ecapp.module.shopping.activity.OrdersConfirmActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class GoodsDetailActivityTest {

    /**
     * Runs after every test, failed or not, so HomeJobs.quiet always runs.
     */
    @After
    public void drainReplies() throws Exception {
        HomeJobs.quiet();
    }

    /**
     * Set by openMask, or directly by a test, before any click on the page, because the
     * started-activity checks read it through shadowOf.
     */
    private GoodsDetailActivity activity;
    /**
     * The GoodsDetailFragment's view, set together with activity, where every detail view is
     * looked up.
     */
    private View page;

    /** Opens the detail of goods 101 (spec 10片装 89.00 or 20片装 169.00) as a feed row does; 102 and 103 are liked. */
    private ShopServer openMask() throws Exception {
        ShopServer shop = HomeJobs.atHome();
        // Goods 103 is seeded so that the liked goods fill a whole row of two.
        shop.seedRow("goods", "{\"id\": \"103\", \"goods_name\": \"儿童牙刷\", \"goods_current_price\": \"15.00\", "
                + "\"goods_photos\": [\"img/goods/103-1.jpg\"], \"goods_inventory\": 9, \"specs\": []}");
        activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(GoodsDetailActivity.goodIdKey, "101")).setup().get();
        page = fragmentView(activity, GoodsDetailFragment.class);
        // A price of 89.00 is the sign that the detail reply has arrived and the 10片装 price is
        // shown.
        ApiServer.await(() -> "89.00".equals(text(page, R.id.goodsDetailPriceTv)));
        HomeJobs.quiet(); // the specs are in too
        return shop;
    }

    /** Opens the spec dialog through the view tapped and chooses a spec in it. */
    private Dialog chooseSpec(int tapped, String spec) throws Exception {
        // The view tapped decides the buttons used afterwards: selectGoodsSizeTv leads on to
        // add-to-cart, and purchaseTv leads on to buy now.
        page.findViewById(tapped).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ApiServer.await(() -> withText(d.findViewById(R.id.tabFlowView), spec) != null);
        View tag = withText(d.findViewById(R.id.tabFlowView), spec);
        // A CheckBox toggles on every click, so it is tapped only when unchecked; tapping a tag
        // already chosen would unselect it.
        if (!((android.widget.CheckBox) tag).isChecked()) tag.performClick();
        // A spec starting with "20" must show 169.00 and any other must show 89.00; for example
        // "10片装" waits for 89.00.
        ApiServer.await(() -> text(d.getWindow().getDecorView(), R.id.dialogGoodsPriceTv).endsWith(spec.startsWith("20") ? "169.00" : "89.00"));
        return d;
    }

    /** Price, stock, the liked goods (two to a row, none dropped); a photo opens large and saves. */
    @Test
    public void detailShowsPriceStockAndLikedGoods() throws Exception {
        ShopServer shop = openMask();
        // Stock and seller count come from the seeded goods 101.
        assertEquals("库存:120", text(page, R.id.goodsDetailStorageTv));
        assertEquals("2人在卖", text(page, R.id.sellSellerTv));
        ViewGroup liked = (ViewGroup) page.findViewById(R.id.recommendGoodsView);
        // One child means the two liked goods share a single row, and neither is dropped.
        ApiServer.await(() -> liked.getChildCount() == 1);
        assertEquals("婴儿配方奶粉3段800g", text(liked.getChildAt(0), R.id.nameTv1));
        assertEquals("儿童牙刷", text(liked.getChildAt(0), R.id.nameTv2));
        ApiServer.await(() -> page.findViewById(R.id.shoppingCartCountTv).getVisibility() == View.GONE); // empty cart
        ViewGroup photos = (ViewGroup) page.findViewById(R.id.goodsDetailVp);
        // The first pager child is a photo; tapping it yields the large-image intent.
        Intent large = TestShop.click(activity, photos.getChildAt(0));
        // The large view must get the URL of goods 101's first photo.
        assertTrue(large.getStringExtra(ImageLargeActivity.EXTRA_IMAGE_URL).endsWith("101-1.jpg"));
        ImageLargeActivity image = Robolectric.buildActivity(ImageLargeActivity.class, large).setup().get();
        image.findViewById(R.id.saveTv).performClick();
        // Saving in the large view must end with the success toast.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // goods of a running flash slot show the flash price and the time left
        shop.seedRow("flash_slots", "{\"id\": \"5\", \"day\": 0, \"begin\": \"00:00\", \"end\": \"24:00\", "
                + "\"goods\": [{\"goods_id\": \"103\", \"price\": \"12.00\"}]}");
        // The slot is seeded for day 0 from 00:00 to 24:00, so it is running whatever the time of
        // day, and goods 103 is opened fresh to pick it up.
        View flash = fragmentView(Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(GoodsDetailActivity.goodIdKey, "103")).setup().get(), GoodsDetailFragment.class);
        // 12.00 is the slot price that replaces 103's current price of 15.00.
        ApiServer.await(() -> "12.00".equals(text(flash, R.id.goodsDetailPriceTv)));
        assertEquals(View.VISIBLE, flash.findViewById(R.id.flashSaleView).getVisibility());
        assertTrue(text(flash, R.id.flashSaleEndTime).length() > 0);
    }

    /** The spec chosen goes into the cart (badge counts it) and is what buy-now orders. */
    @Test
    public void specChosenGoesToCartAndBuyNow() throws Exception {
        ShopServer shop = openMask();
        Dialog d = chooseSpec(R.id.selectGoodsSizeTv, "20片装");
        d.findViewById(R.id.dialogAddCartTv).performClick();
        // The cart badge goes from hidden to 1 after the add.
        ApiServer.await(() -> "1".equals(text(page, R.id.shoppingCartCountTv)));
        // The cart row stores spec value 12 and the price 169.0 as a number, which shows that the
        // 20片装 spec is what went in.
        assertTrue(shop.rows("carts").contains("\"gsp\":\"12\""));
        assertTrue(shop.rows("carts").contains("\"price\":169.0"));

        // Buy now goes through the same spec dialog, this time opened through purchaseTv.
        d = chooseSpec(R.id.purchaseTv, "20片装");
        d.findViewById(R.id.dialogPurchaseTv).performClick();
        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm intent carries a cart id that exists in the carts rows, so buy now orders
        // through a cart row.
        assertTrue(shop.rows("carts").contains("\"id\":\"" + confirm.getStringExtra(OrdersConfirmActivity.cartIdsKey) + "\""));
    }

    /** A sold-out goods without photos opens, and tapping + in its dialog keeps the count at 1. */
    @Test
    public void soldOutGoodsWithoutPhotosCountsOne() throws Exception {
        // Goods 104 has stock 0, no photos, and one spec value that also has stock 0.
        HomeJobs.atHome().seedRow("goods", "{\"id\": \"104\", \"goods_name\": \"旅行牙膏\", \"goods_current_price\": \"9.00\", "
                + "\"goods_photos\": [], \"goods_inventory\": 0, \"specs\": [{\"id\": \"2\", \"name\": \"规格\", "
                + "\"values\": [{\"id\": \"21\", \"value\": \"30g\", \"price\": \"9.00\", \"stock\": 0}]}]}");
        activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra(GoodsDetailActivity.goodIdKey, "104")).setup().get();
        page = fragmentView(activity, GoodsDetailFragment.class);
        ApiServer.await(() -> "9.00".equals(text(page, R.id.goodsDetailPriceTv)));
        // The detail is loaded; remaining replies are handled before the dialog opens.
        HomeJobs.quiet();
        page.findViewById(R.id.selectGoodsSizeTv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // With nothing in stock, tapping + must not raise the count.
        d.findViewById(R.id.addBtn).performClick();
        assertEquals("1", text(d.getWindow().getDecorView(), R.id.goodsCountTv));
    }

    /** Below 99 the free-shipping prompt (with the difference) comes before the order; from 99 on, none. */
    @Test
    public void buyNowBelow99AsksAboutShippingFirst() throws Exception {
        openMask();
        // 10片装 at 89.00 is below 99, so the shipping prompt is expected.
        Dialog d = chooseSpec(R.id.purchaseTv, "10片装");
        d.findViewById(R.id.dialogPurchaseTv).performClick();
        Dialog ship = ShadowDialog.getLatestDialog();
        assertTrue(ship.isShowing());
        // The difference is 99 - 89 = 10, shown as "10.0".
        assertTrue(text(ship.getWindow().getDecorView(), R.id.differenceTv).contains("10.0"));
        // Replies are settled first so that the null check below really proves that nothing was
        // started while the prompt is up.
        HomeJobs.settle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // goBuyTv continues to the order despite the prompt.
        ship.findViewById(R.id.goBuyTv).performClick();
        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The started intent is consumed so that the next peek can only see a newly started
        // activity.
        shadowOf(activity).getNextStartedActivity();
        // 20片装 at 169.00 is at or above 99, so the order starts at once without a prompt.
        d = chooseSpec(R.id.purchaseTv, "20片装");
        d.findViewById(R.id.dialogPurchaseTv).performClick();
        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The earlier prompt is not showing again after the order above 99 started.
        assertTrue(!ship.isShowing());
    }
}
