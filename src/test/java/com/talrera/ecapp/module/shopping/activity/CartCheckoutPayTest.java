/*
 * Runs the cart, checkout and payment screens against the shop server, with the owner logged in
 * before each test. Server state is set up and read back by posting forms through server(), which
 * signs every request with the account's user id and token and parses the JSON reply. cartAdd,
 * order, sellOne, cartRows and orders are built on server(). orders() hides the orders that
 * existed at setUp, so counts cover only what the current test created. Screens are built by hand
 * from intents, results are passed back with receiveResult, and the WeChat and Alipay paid flags
 * set by tests are reset after each one.
 */
package com.talrera.ecapp.module.shopping.activity;

import static com.talrera.ecapp.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dj.shop360.R;
import com.dj.shop360.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.mine.activity.MyOrderManagerActivity;
import com.talrera.ecapp.module.mine.activity.ShoppingCoinActivity;
import com.talrera.ecapp.module.setting.activity.AddNewAddressActivity;
import com.talrera.ecapp.module.setting.activity.EditAddressActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.pay.WeChatPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The cart, checkout and pay, against the shop server stand-in, as the owner (balance 500). */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutPayTest {

    /** Seeded goods: 100 normal 299.00, 101 bonded with specs (11: 89.00), 102 bonded 238.00 (3 in stock). */
    private static final String NORMAL = "100", BONDED_SPEC = "101", BONDED = "102";
    /**
     * GOOD_ID passes the server's ID check and BAD_ID fails it. The tests only compare outcomes
     * and never parse the numbers.
     */
    private static final String GOOD_ID = "11010519491231002X", BAD_ID = "110105194912310021";

    /**
     * The owner's orders as they were at setUp. It is static, so it outlives a test until the next
     * setUp resets it.
     */
    private static JsonArray seeded;

    @Before
    public void setUp() throws Exception {
        TestShop.loggedIn();
        // Cleared before the call so that orders("") returns the full list instead of filtering it
        // against the previous test's snapshot.
        seeded = null;
        seeded = orders("");
        WeChatPay.mWeChatPay = null; // the singleton keeps the first screen it served: one per test app
    }

    @After
    public void tearDown() {
        // Resets the paid flags the pay tests switch on, so the next test starts with both
        // answering unpaid.
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
    }

    // ---- cart ----

    @Test
    public void cartSelectsAdjustsChecksOutAndDeletes() throws Exception {
        cartAdd(BONDED_SPEC, 1, "11");
        cartAdd(BONDED, 3);
        cartAdd(NORMAL, 1);
        sellOne(BONDED); // 2 left, so the cart's 3 are no longer valid
        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // Waits for the three rows. Row 2 has view type 2 and carries the normal item's name.
        ApiServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(text(row(list, 0), R.id.nameTv).contains("玻尿酸补水面膜"));
        assertEquals(2, list.getAdapter().getItemViewType(2));
        assertEquals("婴儿配方奶粉3段800g", text(row(list, 2), R.id.nameTv));

        // Selecting only row 0 totals 89.00. Select-all then totals 388.00 = 89.00 + 299.00, so
        // the bonded row holding 3 of the 2 left is not counted. The checkout button's count of 2
        // agrees.
        row(list, 0).findViewById(R.id.choseRl).performClick();
        ApiServer.await(() -> "89.00".equals(text(cart, R.id.totalTv)));
        cart.findViewById(R.id.selectLl).performClick();
        ApiServer.await(() -> "388.00".equals(text(cart, R.id.totalTv)));
        assertEquals("去结算(2)", text(cart, R.id.goPayTv));

        cart.findViewById(R.id.editTv).performClick();
        // In edit mode, plus on row 1 adds 299.00 (388.00 + 299.00 = 687.00), so row 1 is the
        // normal item, and the server's count for it becomes 2.
        row(list, 1).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> "687.00".equals(text(cart, R.id.totalTv)));
        assertEquals(2, cartRows().get(1).getAsJsonObject().get("goods_count").getAsInt());
        cart.findViewById(R.id.editTv).performClick();

        // the bonded item is not the last selected one, and still the ID card is asked for
        cart.findViewById(R.id.goPayTv).performClick();
        Intent confirm = awaitStarted(cart);
        assertEquals(OrdersConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Only the selected rows' cart ids are passed on, comma-joined.
        assertEquals("1,3", confirm.getStringExtra(OrdersConfirmActivity.cartIdsKey));
        assertTrue(confirm.getBooleanExtra(OrdersConfirmActivity.bondedGoodsKey, false));

        cart.findViewById(R.id.editTv).performClick();
        // Deleting removes the selected rows. The screen keeps one item, while the server's
        // cart_list is empty and its discount_list still has one entry.
        cart.findViewById(R.id.deleteTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesTv).performClick();
        ApiServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, cartRows().size());
        assertEquals(1, server("app/goods_cart1.htm").getAsJsonArray("discount_list").size());
    }

    @Test
    public void quantityStaysAtLeastOne() throws Exception {
        cartAdd(NORMAL, 1);
        ShoppingActivity cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        ApiServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        cart.findViewById(R.id.editTv).performClick();
        row(list, 0).findViewById(R.id.addTv).performClick();
        ApiServer.await(() -> cartRows().get(0).getAsJsonObject().get("goods_count").getAsInt() == 2);
        row(list, 0).findViewById(R.id.delTv).performClick();
        ApiServer.await(() -> cartRows().get(0).getAsJsonObject().get("goods_count").getAsInt() == 1);
        // A minus at 1 keeps the shown count at 1. No request is expected, so the test sleeps,
        // drains the main looper and then checks the server still holds 1.
        row(list, 0).findViewById(R.id.delTv).performClick();
        assertEquals("1", text(row(list, 0), R.id.quantity2Tv));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, cartRows().get(0).getAsJsonObject().get("goods_count").getAsInt());
    }

    // ---- checkout ----

    @Test
    public void checkoutShowsGoodsFreightAddressCouponAndSubmits() throws Exception {
        OrdersConfirmActivity confirm = openConfirm(cartAdd(NORMAL, 1), false);
        // 289.00 is the 299.00 price less a coupon of 10, which coinDesTv mentions. The name check
        // waits for the default address to load.
        ApiServer.await(() -> "289.00".equals(text(confirm, R.id.totalTv)) && !text(confirm, R.id.nameTv).isEmpty());
        assertEquals("299.00", text(confirm, R.id.amountTv));
        assertEquals("0.00", text(confirm, R.id.freightTv));
        assertTrue(text(confirm, R.id.nameTv).contains("王小店"));
        assertTrue(text(confirm, R.id.coinDesTv).contains("10"));

        confirm.findViewById(R.id.submitTv).performClick();
        Intent pay = awaitStarted(confirm);
        assertEquals(OrdersPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the price as a float string, 289.0 rather than 289.00.
        assertEquals("289.0", pay.getStringExtra(OrdersPayActivity.orderPriceKey));
        assertTrue(confirm.isFinishing());
        // The submitted order is listed under status 10. After a balance payment it is listed
        // under 20, as balancePayPaysTheOrder shows.
        JsonObject order = orders("10").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra(OrdersPayActivity.orderIdKey), order.get("order_id").getAsString());
        assertEquals(0, cartRows().size());
        assertEquals("0", server("app/buyer/coupon_count.htm").get("count").getAsString()); // the coupon is used
    }

    @Test
    public void changedAddressGoesOnTheOrder() throws Exception {
        // Saves a second address on the server before the confirm screen opens, so the picker
        // lists two.
        server("app/buyer/address_save.htm", "trueName", "王二店", "telephone", "13800000009",
                "area_id", "440305", "area_info", "科技园北区2栋");
        OrdersConfirmActivity confirm = openConfirm(cartAdd(NORMAL, 1), false);
        ApiServer.await(() -> text(confirm, R.id.nameTv).contains("王小店"));
        confirm.findViewById(R.id.addressRl).performClick();
        // The address row starts the book as a picker. Its result code and intent are handed back
        // to the confirm screen with receiveResult.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        Activity addresses = Robolectric.buildActivity(
                EditAddressActivity.class, pick).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        ApiServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(text(confirm, R.id.nameTv).contains("王二店"));

        confirm.findViewById(R.id.submitTv).performClick();
        String orderId = awaitStarted(confirm).getStringExtra(OrdersPayActivity.orderIdKey);
        // The server's order view names the picked address's receiver.
        assertEquals("王二店", server("app/buyer/goods_order_view.htm", "order_id", orderId).get("receiver_Name").getAsString());
    }

    @Test
    public void couponLeftOutChargesTheFullPrice() throws Exception {
        OrdersConfirmActivity confirm = openConfirm(cartAdd(NORMAL, 1), false);
        ApiServer.await(() -> "289.00".equals(text(confirm, R.id.totalTv)) && !text(confirm, R.id.nameTv).isEmpty());
        confirm.findViewById(R.id.shoppingCoinView).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        ShoppingCoinActivity coins = Robolectric.buildActivity(ShoppingCoinActivity.class, pick).setup().get();
        row(coins.findViewById(R.id.shoppingCoinRv), 0).performClick(); // the preselected coupon, off
        coins.finish();
        shadowOf(confirm).receiveResult(pick, shadowOf(coins).getResultCode(), shadowOf(coins).getResultIntent());
        // With the coupon left out the total is the full 299.00, and the coupon count stays at 1.
        assertEquals("299.00", text(confirm, R.id.totalTv));

        confirm.findViewById(R.id.submitTv).performClick();
        Intent pay = awaitStarted(confirm);
        assertEquals("299.0", pay.getStringExtra(OrdersPayActivity.orderPriceKey));
        assertEquals("1", server("app/buyer/coupon_count.htm").get("count").getAsString());
    }

    @Test
    public void bondedOrderAsksForTheIdCardAndGoesThroughAfterTheCardIsEdited() throws Exception {
        OrdersConfirmActivity confirm = openConfirm(cartAdd(BONDED, 1), true);
        ApiServer.await(() -> !text(confirm, R.id.nameTv).isEmpty());
        // Submitting a bonded order shows the ID card dialog first, and no order exists yet.
        confirm.findViewById(R.id.submitTv).performClick();
        Dialog idCard = ShadowDialog.getLatestDialog();
        assertTrue(idCard.isShowing());
        assertEquals(0, orders("").size());

        sendIdCard(idCard, BAD_ID);
        ApiServer.await(() -> idCard.findViewById(R.id.verifyCardFailHintTv).getVisibility() == View.VISIBLE);
        // The failure hint includes the tries left, 2 after the first wrong number.
        assertTrue(text(idCard.findViewById(R.id.verifyCardFailHintTv)).contains("2"));
        assertEquals(0, orders("").size());

        idCard.findViewById(R.id.bottomTv).performClick(); // change the card on the address
        Intent edit = shadowOf(confirm).getNextStartedActivity();
        AddNewAddressActivity address = Robolectric.buildActivity(AddNewAddressActivity.class, edit).setup().get();
        ((EditText) address.findViewById(R.id.cardIdTv)).setText(GOOD_ID);
        address.findViewById(R.id.rightTv).performClick();
        ApiServer.await(address::isFinishing);
        // The edited address comes back through receiveResult, and the confirm screen shows the
        // new card number.
        shadowOf(confirm).receiveResult(edit, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.contentView).getVisibility());
        assertTrue(text(confirm, R.id.cardIdTv).contains(GOOD_ID));

        confirm.findViewById(R.id.submitTv).performClick();
        assertEquals(OrdersPayActivity.class.getName(), awaitStarted(confirm).getComponent().getClassName());
        // With the card changed, submit reaches the pay screen and one new order is listed under
        // status 10.
        assertEquals(1, orders("10").size());
    }

    @Test
    public void wrongIdCardsAnswer1001WithTheTriesLeftThen1002() throws Exception {
        OrdersConfirmActivity confirm = openConfirm(cartAdd(BONDED, 1), true);
        ApiServer.await(() -> !text(confirm, R.id.nameTv).isEmpty());
        // Two wrong numbers give hints with 2 and then 1 tries left. Each time the dialog is
        // closed and submit opens it again.
        for (String left : new String[]{"2", "1"}) {
            confirm.findViewById(R.id.submitTv).performClick();
            Dialog idCard = ShadowDialog.getLatestDialog();
            sendIdCard(idCard, BAD_ID);
            ApiServer.await(() -> idCard.findViewById(R.id.verifyCardFailHintTv).getVisibility() == View.VISIBLE);
            assertTrue(text(idCard.findViewById(R.id.verifyCardFailHintTv)).contains(left));
            idCard.findViewById(R.id.dialogCloseIv).performClick();
        }
        confirm.findViewById(R.id.submitTv).performClick();
        // The third try is refused with a toast. No pay screen starts and no order exists.
        sendIdCard(ShadowDialog.getLatestDialog(), GOOD_ID.replace('X', '1'));
        ApiServer.await(() -> "超出验证次数".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, orders("").size());
    }

    // ---- pay ----

    @Test
    public void balancePayPaysTheOrder() throws Exception {
        // The owner's 500 balance covers 299.00.
        OrdersPayActivity pay = openPay(order(NORMAL, 1), "299.00");
        assertEquals("299.00", text(pay, R.id.needPayTv));
        pay.findViewById(R.id.goPayTv).performClick();
        Intent next = awaitStarted(pay);
        assertEquals(MyOrderManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders("20").size());
        // 500.00 - 299.00 = 201.00 left on the server.
        assertEquals("201.00", server("app/buyer/today_income.htm").get("total_balance").getAsString());
    }

    @Test
    public void balanceShortfallShowsTheDialogAndGoesOnWithWeChat() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup(); // keeps the balance in the account
        ApiServer.await(() -> "500.00".equals(App.account.getBalance()));
        // Two items at 299.00 make 598.00, above the 500.00 balance, so paying shows the shortfall
        // dialog instead.
        OrdersPayActivity pay = openPay(order(NORMAL, 2), "598.00");
        pay.findViewById(R.id.goPayTv).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.restMoneyTv) != null);
        Dialog shortfall = ShadowDialog.getLatestDialog();
        assertEquals("账户余额：500.00元", text(shortfall.findViewById(R.id.restMoneyTv)));
        // The order is created and stays under status 10 while the dialog shows.
        assertEquals(1, orders("10").size());

        // Going on from the dialog closes it and starts the WeChat pay callback screen.
        shortfall.findViewById(R.id.payTv).performClick();
        assertFalse(shortfall.isShowing());
        Intent wx = awaitStarted(pay);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
    }

    @Test
    public void weChatPayAnswersUnpaidThenPaid() throws Exception {
        ActivityController<OrdersPayActivity> screen = payScreen(order(NORMAL, 1), "299.00");
        OrdersPayActivity pay = screen.get();
        pay.findViewById(R.id.payWeiXinRl).performClick();
        pay.findViewById(R.id.goPayTv).performClick();
        // While the flag is off, the callback screen answers unpaid and the pay screen stays open.
        Robolectric.buildActivity(WXPayEntryActivity.class, awaitStarted(pay)).setup();
        assertFalse(pay.isFinishing());

        // With the flag on, the next callback reports paid, a success toast shows and the pay
        // screen finishes.
        WXAPIFactory.setPaid(true);
        pay.findViewById(R.id.goPayTv).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, awaitStarted(pay)).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        screen.destroy();
    }

    @Test
    public void alipayAnswersUnpaidThenPaid() throws Exception {
        ActivityController<OrdersPayActivity> screen = payScreen(order(NORMAL, 1), "299.00");
        OrdersPayActivity pay = screen.get();
        pay.findViewById(R.id.payAlipayRl).performClick();
        pay.findViewById(R.id.goPayTv).performClick();
        // With PayTask's flag off, Alipay answers with the failure toast, which is awaited, and
        // the pay screen stays open.
        ApiServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        PayTask.setPaid(true);
        pay.findViewById(R.id.goPayTv).performClick();
        ApiServer.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        assertEquals(1, orders("20").size()); // Alipay's notice paid it on the server
        screen.destroy();
    }

    // ---- helpers ----

    private static void sendIdCard(Dialog idCard, String number) {
        // bottomTv is tapped twice, once before the number field is filled and once after it.
        idCard.findViewById(R.id.bottomTv).performClick();
        ((EditText) idCard.findViewById(R.id.idCardEt)).setText(number);
        idCard.findViewById(R.id.bottomTv).performClick();
    }

    private static OrdersConfirmActivity openConfirm(String cartIds, boolean bonded) {
        Intent intent = new Intent(App.getInstance(), OrdersConfirmActivity.class);
        intent.putExtra(OrdersConfirmActivity.cartIdsKey, cartIds);
        intent.putExtra(OrdersConfirmActivity.bondedGoodsKey, bonded);
        // Every confirm screen opened here uses the store id self.
        intent.putExtra(OrdersConfirmActivity.storeIdsKey, "self");
        return Robolectric.buildActivity(OrdersConfirmActivity.class, intent).setup().get();
    }

    /**
     * Builds the pay screen from an order the server returned, using its order_id and order_num
     * plus the price text to show.
     */
    private static ActivityController<OrdersPayActivity> payScreen(JsonObject order, String price) {
        Intent intent = new Intent(App.getInstance(), OrdersPayActivity.class);
        intent.putExtra(OrdersPayActivity.orderIdKey, order.get("order_id").getAsString());
        intent.putExtra(OrdersPayActivity.orderPriceKey, price);
        intent.putExtra(OrdersPayActivity.orderNumKey, order.get("order_num").getAsString());
        return Robolectric.buildActivity(OrdersPayActivity.class, intent).setup();
    }

    private static OrdersPayActivity openPay(JsonObject order, String price) {
        return payScreen(order, price).get();
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        // Peeks first so polling does not use up the intent, then pops the one found.
        ApiServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    // the store as the server keeps it (the earlier jobs put goods in the cart)

    private static String cartAdd(String goodsId, int count, String... gsp) throws Exception {
        // The spec id is optional: the first gsp value if one is given, otherwise an empty value.
        // Returns the new cart row's id.
        return server("app/add_goods_cart.htm", "goods_id", goodsId, "count", String.valueOf(count),
                "gsp", gsp.length > 0 ? gsp[0] : "").get("cart_id").getAsString();
    }

    /** Another buyer's purchase, in short: one bought now and paid from the balance. */
    private static void sellOne(String goodsId) throws Exception {
        // Buys one unit through goods_cart0, so the owner's cart rows stay untouched. It orders at
        // address 1 with GOOD_ID, pays from the balance and requires code 100.
        String cartId = server("app/goods_cart0.htm", "goods_id", goodsId, "count", "1").get("cart_ids").getAsString();
        String orderId = server("app/goods_cart3.htm", "cart_ids", cartId, "addr_id", "1", "identity_card", GOOD_ID)
                .get("order_id").getAsString();
        assertEquals("100", server("app/buyer/pay_balance.htm", "order_id", orderId).get("code").getAsString());
    }

    private static JsonObject order(String goodsId, int count) throws Exception {
        // Adds a cart row, then turns it into an order at address 1 with online payment. The reply
        // carries order_id and order_num.
        return server("app/goods_cart3.htm", "cart_ids", cartAdd(goodsId, count), "addr_id", "1", "payType", "online");
    }

    private static JsonArray cartRows() throws Exception {
        return server("app/goods_cart1.htm").getAsJsonArray("cart_list");
    }

    /** The owner's orders in a state, but those the seed gave them. */
    private static JsonArray orders(String status) throws Exception {
        // Drops each order seen at setUp. JsonArray.remove(JsonElement) matches by equals, which
        // compares contents, so a seeded order whose fields have changed since setUp stays in the
        // list.
        JsonArray all = server("app/buyer/goods_order.htm", "order_status", status).getAsJsonArray("order_list");
        if (seeded != null) {
            for (JsonElement o : seeded) {
                all.remove(o);
            }
        }
        return all;
    }

    private static JsonObject server(String path, String... params) throws Exception {
        // Every request is signed with the logged-in user id and token, so App.account must be
        // set, which setUp's login does.
        StringBuilder body = new StringBuilder("user_id=" + App.account.getUserId() + "&token=" + App.account.getToken());
        // params are alternating names and values. Only values are URL-encoded, and an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.base() + path).openConnection();
        // With doOutput set, HttpURLConnection sends the written body as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole reply as one token. An empty reply makes next()
            // throw, and the reply must be a JSON object.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
