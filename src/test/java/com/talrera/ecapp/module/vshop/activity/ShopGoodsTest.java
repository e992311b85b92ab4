/*
 * Drives the recommended-goods screens of a shop owner against the stub server, checking both the
 * rows on screen and the server's shelf JSON fetched with get. Each test opens the goods manager,
 * or the sort screen reached from it, and awaits an expected adapter row count before touching any
 * row. Clicks on row views then take goods off the shelf, share them or ask for replenishment.
 * Reordering is done by drag, which calls the list's ItemTouchHelper callback directly, and order
 * turns the listing JSON into an id sequence such as "[101, 100, 102]" so the server's order can
 * be compared as one string.
 */
package com.talrera.ecapp.module.vshop.activity;

import static com.talrera.ecapp.module.vshop.activity.VShopTesting.get;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.goodsManager;
import static com.talrera.ecapp.TestShop.row;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.tab;
import static com.talrera.ecapp.module.vshop.activity.VShopTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.net.base.ApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Managing the recommended goods and brands, one brand's goods, reordering by drag. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    /**
     * Shelf listing of shop 1002, the shop behind the owner mobile; tests search its JSON for
     * goods ids and replenishment counts.
     */
    private static final String SHELF = "app/distributer/distributeshoprecommendgoods_list.htm?shop_id=1002";

    /**
     * Shares the first goods row, takes it off the shelf, checks the remaining row and the server
     * listing, then opens the brand list and one brand's goods.
     */
    @Test
    public void goodsAreSharedAndTakenOffTheShelfAndABrandOpensItsGoods() throws Exception {
        GoodsManagerActivity manager = goodsManager(TestShop.OWNER_MOBILE);
        RecyclerView goods = manager.findViewById(R.id.singleGrandRv);
        // Rows come from the stub server, so the count is awaited before any row is read or
        // clicked.
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 2);
        row(goods, 0).findViewById(R.id.shareTv).performClick();
        // Sharing here only opens a dialog, which is checked to be showing and then left alone.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // addTv on a listed row is the take-off button: after the click the list drops from 2 rows
        // to 1 and goods 101 leaves the shelf JSON.
        row(goods, 0).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 1);
        assertTrue(text(row(goods, 0), R.id.descriptionTv).endsWith("婴儿配方奶粉3段800g"));
        // The sell-persons text is a format resource taking the count, so the expected value is
        // built from the same resource with "88".
        assertEquals(manager.getString(R.string.v_shop_sell_persons, "88"), text(row(goods, 0), R.id.sellPersonsTv));
        assertFalse(get(SHELF).contains("\"goods_id\":\"101\""));

        manager.findViewById(R.id.brandManagerTv).performClick();
        RecyclerView brands = manager.findViewById(R.id.grandManageRv);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 1);
        assertEquals("花漾", text(row(brands, 0), R.id.brandNameTv));
        // TestShop.click hands back the Intent the click started; its brand id extra "1" is
        // replayed unchanged into BrandListActivity.
        Intent open = TestShop.click(manager, row(brands, 0));
        assertEquals("1", open.getStringExtra(BrandListActivity.EXTRA_BRAND_ID));

        // The brand's goods are shared by their goods id, at their current price.
        BrandListActivity brand = Robolectric.buildActivity(BrandListActivity.class, open).setup().get();
        RecyclerView brandGoods = brand.findViewById(R.id.brandGoodsRv);
        ApiServer.await(() -> brandGoods.getAdapter().getItemCount() == 1);
        assertEquals(brand.getString(R.string.v_shop_sell_persons, "310"), text(row(brandGoods, 0), R.id.sellPersonsTv));
        row(brandGoods, 0).findViewById(R.id.shareTv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.goodsLinkTv).performClick();
        ClipboardManager clip = (ClipboardManager) brand.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the goods id as its value, 101 here, so the share points at
        // the goods and not at the brand.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("&type=goods&value=101"));
        // A second share tap comes before the QR option; the earlier dialog reference is reused
        // and the QR dialog is read as the latest one.
        brandGoods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareTv).performClick();
        share.findViewById(R.id.goodsQrTv).performClick();
        // The QR dialog shows the current price with the yuan sign and two decimals, 89 becoming
        // "¥89.00".
        assertEquals("¥89.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.priceTv));
    }

    /** A take-off the server refuses (the row gone there already) keeps the row and says so: goods and brands. */
    @Test
    public void aRefusedTakeOffKeepsTheRow() throws Exception {
        GoodsManagerActivity manager = goodsManager(TestShop.OWNER_MOBILE);
        RecyclerView goods = manager.findViewById(R.id.singleGrandRv);
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 2);
        get("app/distributer/distributeshoprecommendgoods_del.htm?shop_id=1002&goods_id=101");
        row(goods, 0).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> "下架失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, goods.getAdapter().getItemCount());

        manager.findViewById(R.id.brandManagerTv).performClick();
        RecyclerView brands = manager.findViewById(R.id.grandManageRv);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 1);
        get("app/distributer/distributeshoprecommendbrand_del.htm?shop_id=1002&brand_id=1&type=brand");
        // The toast from the goods refusal is cleared, so the await below can only be met by the
        // brand refusal's own toast.
        ShadowToast.reset();
        row(brands, 0).findViewById(R.id.brandManageSoldOutTv).performClick();
        ApiServer.await(() -> "下架失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, brands.getAdapter().getItemCount());
    }

    /** A low-stock row asks for replenishment (UPDATE, the count shown) and a second tap withdraws it (CANCEL). */
    @Test
    public void replenishAnswersUpdateThenCancel() throws Exception {
        GoodsManagerActivity manager = goodsManager(TestShop.OWNER_MOBILE);
        RecyclerView goods = manager.findViewById(R.id.singleGrandRv);
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 2);
        String label = manager.getString(R.string.goods_replenishment);
        // Row 1 is the low-stock row; before any request its label is the bare replenishment
        // string.
        assertEquals(label, text(row(goods, 1), R.id.replenishmentTv));

        row(goods, 1).findViewById(R.id.replenishmentTv).performClick();
        // The first tap sends UPDATE: the label gains the count, label + "1", and the shelf JSON
        // records replenishment_count "1".
        ApiServer.await(() -> text(row(goods, 1), R.id.replenishmentTv).equals(label + "1"));
        assertTrue(get(SHELF).contains("\"replenishment_count\":\"1\""));

        // A second tap on the same row sends CANCEL, bringing back the bare label and a count of
        // "0" on the server.
        row(goods, 1).findViewById(R.id.replenishmentTv).performClick();
        ApiServer.await(() -> text(row(goods, 1), R.id.replenishmentTv).equals(label));
        assertTrue(get(SHELF).contains("\"replenishment_count\":\"0\""));
    }

    /**
     * Moving row 1 to position 0 changes the list at once, while the server's order is awaited:
     * goods 102 must come before 101 in the shelf JSON.
     */
    @Test
    public void draggingAGoodsRowReordersTheShelf() throws Exception {
        RankGoodsActivity rank = sortScreen(TestShop.OWNER_MOBILE);
        RecyclerView list = rank.findViewById(R.id.sortSingleGoodsRv);
        ApiServer.await(() -> list.getAdapter().getItemCount() == 2);

        drag(list, 1, 0);
        assertEquals("婴儿配方奶粉3段800g", text(row(list, 0), R.id.singleGoodsDesTv));
        // The server order is judged by where each id first occurs in the same listing text.
        ApiServer.await(() -> get(SHELF).indexOf("\"goods_id\":\"102\"") < get(SHELF).indexOf("\"goods_id\":\"101\""));
    }

    /** Each step of a drag moves the row one place on the server too: goods and brands keep the order left. */
    @Test
    public void theShelfKeepsTheOrderTheDragsLeave() throws Exception {
        // The user of this mobile owns shop 1003, with three goods and two brands, enough for two
        // successive goods drags and a brand swap.
        RankGoodsActivity rank = sortScreen("13800000003");
        RecyclerView goods = tab(rank, R.id.sortTopView, R.string.mine_single_goods, R.id.sortSingleGoodsRv);
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 3);
        String shelf = "app/distributer/distributeshoprecommendgoods_list.htm?shop_id=1003";
        // Each drag is a single step: from [100, 101, 102], moving 0 to 1 gives [101, 100, 102],
        // and then moving 1 to 2 gives [101, 102, 100].
        drag(goods, 0, 1);
        ApiServer.await(() -> order(get(shelf), "goods_id").equals("[101, 100, 102]"));
        drag(goods, 1, 2);
        ApiServer.await(() -> order(get(shelf), "goods_id").equals("[101, 102, 100]"));
        // The goods carried to the end must show in the last row, so the local list agrees with
        // the server order.
        assertEquals("微店开店礼包", text(row(goods, 2), R.id.singleGoodsDesTv));

        RecyclerView brands = tab(rank, R.id.sortTopView, R.string.mine_brand, R.id.sortBrandRv);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 2);
        drag(brands, 1, 0);
        assertEquals("贝乐", text(row(brands, 0), R.id.brandNameTv));
        // Brands are ordered by brand_id, so swapping the two brands shows as [2, 1].
        ApiServer.await(() -> order(get("app/distributer/distributeshoprecommendbrand_list.htm?shop_id=1003"), "brand_id").equals("[2, 1]"));
    }

    /** A move the server refuses (its shelf changed meanwhile) brings back the server's order: goods and brands. */
    @Test
    public void aRefusedMoveBringsBackTheServersOrder() throws Exception {
        RankGoodsActivity rank = sortScreen("13800000003");
        RecyclerView goods = tab(rank, R.id.sortTopView, R.string.mine_single_goods, R.id.sortSingleGoodsRv);
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 3);
        get("app/distributer/distributeshoprecommendgoods_del.htm?shop_id=1003&goods_id=102");
        drag(goods, 1, 2);
        ApiServer.await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("微店开店礼包", text(row(goods, 0), R.id.singleGoodsDesTv));

        RecyclerView brands = tab(rank, R.id.sortTopView, R.string.mine_brand, R.id.sortBrandRv);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 2);
        get("app/distributer/distributeshoprecommendbrand_del.htm?shop_id=1003&brand_id=2&type=brand");
        drag(brands, 1, 0);
        ApiServer.await(() -> brands.getAdapter().getItemCount() == 1);
        assertEquals("花漾", text(row(brands, 0), R.id.brandNameTv));
    }

    /** The sort screen of the user of this mobile, opened from the goods manager. */
    private static RankGoodsActivity sortScreen(String mobile) throws Exception {
        GoodsManagerActivity manager = goodsManager(mobile);
        // The manager's rank icon starts the sort screen; the captured Intent is replayed into a
        // Robolectric-built RankGoodsActivity.
        Intent open = TestShop.click(manager, manager.findViewById(R.id.rankIv));
        return Robolectric.buildActivity(RankGoodsActivity.class, open).setup().get();
    }

    /**
     * Collects, in order of appearance, each quoted word-character value of the key and joins them
     * with List.toString; for example ids 101, 100 and 102 give "[101, 100, 102]".
     */
    private static String order(String json, String key) {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + key + "\":\"(\\w+)\"").matcher(json);
        while (m.find()) ids.add(m.group(1));
        return ids.toString();
    }

    /** One step of a drag as the list's ItemTouchHelper reports it to its callback. */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        // ItemTouchHelper is itself an item decoration once attached, so the decorations are
        // scanned to find it.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The callback sits in a private field and is read by reflection, so onMove can be
                // called without simulating touch events.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                row(list, from);
                // onMove must return true, meaning the callback accepted the move; a refused move
                // fails here even when the screen later restores the order.
                assertTrue(((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onMove(list,
                        list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to)));
                return;
            }
        }
        // Reached only when no decoration is an ItemTouchHelper.
        throw new AssertionError("the list takes no drag");
    }
}
