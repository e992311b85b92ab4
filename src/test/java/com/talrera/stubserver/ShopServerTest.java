package com.talrera.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's login and token rules, over HTTP as the app calls it. */
public class ShopServerTest {

    private static ShopServer server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        server = new ShopServer();
        base = "http://127.0.0.1:" + server.start(0) + "/";
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static JsonObject login(String mobile, String code) throws Exception {
        return call("app/register_finish.htm", "type=mobile&mobile=" + mobile + "&verify_code=" + code);
    }

    @Test
    public void loginAnswersATokenThatLaterCallsCarry() throws Exception {
        assertEquals("100", call("app/send_register_code.htm", "mobile=13800000001&areacode=86&is_login=1").get("ret").getAsString());
        JsonObject user = login("13800000001", server.smsCode("13800000001"));
        assertEquals("100", user.get("code").getAsString());

        JsonObject income = call("app/buyer/today_income.htm",
                "user_id=" + user.get("user_id").getAsString() + "&token=" + user.get("token").getAsString());
        assertEquals("100", income.get("code").getAsString());
        assertEquals("500.00", income.get("total_balance").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheRightOneStillWorks() throws Exception {
        call("app/send_register_code.htm", "mobile=13800000003&is_login=1");
        String code = server.smsCode("13800000003");
        assertEquals("-100", login("13800000003", code.equals("000000") ? "111111" : "000000").get("code").getAsString());
        assertEquals("100", login("13800000003", code).get("code").getAsString());
    }

    @Test
    public void missingOrStaleTokenIsRefusedWithTheExpiredCode() throws Exception {
        assertEquals("0500", call("app/buyer/get_message_class.htm", "user_id=1").get("code").getAsString());

        call("app/send_register_code.htm", "mobile=13800000007");
        String stale = login("13800000007", server.smsCode("13800000007")).get("token").getAsString();
        call("app/send_register_code.htm", "mobile=13800000008");
        JsonObject other = login("13800000008", server.smsCode("13800000008"));
        assertNotEquals(stale, other.get("token").getAsString());
        assertEquals("0500", call("app/buyer/get_message_class.htm",
                "user_id=" + other.get("user_id").getAsString() + "&token=" + stale).get("code").getAsString());
    }

    @Test
    public void payingTheShopPackFromTheBalanceOpensTheBuyersShop() throws Exception {
        call("app/send_register_code.htm", "mobile=13800000002");
        JsonObject u = login("13800000002", server.smsCode("13800000002"));
        assertEquals("0100", u.get("code").getAsString());
        String auth = "user_id=" + u.get("user_id").getAsString() + "&token=" + u.get("token").getAsString();
        String goods = u.getAsJsonObject("buy_goods").get("goods_id").getAsString();
        String cart = call("app/goods_cart0.htm", auth + "&goods_id=" + goods + "&count=1").get("cart_ids").getAsString();
        String addr = call("app/buyer/address_save.htm", auth + "&trueName=Li&telephone=13800000002&area_id=440305&area_info=1")
                .get("addr_id").getAsString();
        String order = call("app/goods_cart3.htm", auth + "&store_id=self&addr_id=" + addr + "&cart_ids=" + cart)
                .get("order_id").getAsString();

        assertEquals("100", call("app/buyer/pay_balance.htm", auth + "&order_id=" + order).get("code").getAsString());
        assertEquals("-500", call("app/buyer/pay_balance.htm", auth + "&order_id=" + order).get("code").getAsString());
        assertEquals("101.00", call("app/buyer/today_income.htm", auth).get("total_balance").getAsString());
        assertEquals("100", call("app/getDisShiop.htm", auth).get("code").getAsString());
    }
}
