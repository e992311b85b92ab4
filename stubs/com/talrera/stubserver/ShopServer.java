// Stand-in for the shop's server (not available here): a small working replacement on the JDK's HTTP server, with a store seeded from shop-seed.json.
package com.talrera.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every path relative to its base http://127.0.0.1:PORT/ (app/*.htm, dbuy/*.htm, agreement.html,
 * ...), the dbuy service under member/ and oppf/service/mall/member/, the wallet page under
 * oppf/view/mall/, the WeChat sign-in API under weixin/, and the store's images and pages under
 * img/ and page/.
 */
public class ShopServer {

    static final String SEED = "com/talrera/stubserver/shop-seed.json";
    static final String OK = "100", OK_NO_SHOP = "0100", VERIFY_ERROR = "-100", BOUND = "0200",
            HAS_OWNER = "0300", EXPIRED = "0500";
    static final String PHONE_FREE = "100", PHONE_TAKEN = "-100", ALREADY = "-300";
    static final long DAY = 24L * 3600 * 1000;
    /** The store keeps images (served as a 1x1 mid-grey PNG, dark enough for white text over it) and pages as paths under these, answered as URLs on this server. */
    static final String IMG = "img/", PAGE = "page/";
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaO4AAAMSAYzGD66nAAAAAElFTkSuQmCC");
    /** Wrong ID cards a buyer may send for bonded orders before submitting is refused. */
    static final int ID_TRIES = 3;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: its reply is sent as is. */
    static class Refused extends RuntimeException {
        final JsonObject reply;

        Refused(JsonObject reply) {
            super(reply.toString());
            this.reply = reply;
        }
    }

    static class Req {
        String path, method, base, body;
        final Map<String, String> p = new HashMap<>();
        Map<String, List<String>> headers;

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int dflt) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String header(String key) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(key) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return "";
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The SMS gateway's log: the last code sent to each mobile and when. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    /** WeChat codes already exchanged, and access token -> openid. */
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    /** note_token -> dbuy no + "/" + mobile + "/" + shop id, issued when a shop already has an owner. */
    private final Map<String, String> noteTokens = new HashMap<>();
    /** Uploaded files by their path under app/ ("upload/NAME"). */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject db;
    private HttpServer server;

    /** A store freshly seeded from the data file. */
    public ShopServer() throws IOException {
        db = loadSeed();
        routes();
    }

    /** Starts on 127.0.0.1 (port 0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The code the SMS gateway last sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The rows of a table of the store, as JSON (what a run left there). */
    public synchronized String rows(String table) {
        return gson.toJson(table(table));
    }

    /** Adds a row (JSON) to a table of the store, as the seed file does. */
    public synchronized void seedRow(String table, String rowJson) {
        table(table).add(JsonParser.parseString(rowJson));
    }

    /** The push channel bound to this user, "" when unbound, null for no such user. */
    public synchronized String pushChannel(String userId) {
        JsonObject u = find("users", "id", userId);
        return u == null ? null : s(u, "push_channel");
    }

    public static void main(String[] args) throws IOException {
        int port = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on http://127.0.0.1:" + port + "/");
    }

    private JsonObject loadSeed() throws IOException {
        InputStream in = ShopServer.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            in = new FileInputStream(new File("stubs", SEED));
        }
        try {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            long now = System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject o = row.getAsJsonObject();
                    if (o.has("days_ago")) {
                        o.addProperty("add_time", now - o.get("days_ago").getAsLong() * DAY);
                        o.remove("days_ago");
                    }
                }
            }
            return seed;
        } finally {
            in.close();
        }
    }

    // ---- HTTP ----

    /** Answers one exchange; also usable as the handler of a server started elsewhere. */
    public void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        String base = null;
        try {
            Req r = read(ex);
            base = r.base;
            Handler h = routes.get(r.path);
            if (h == null && r.path.contains("/")) h = routes.get(r.path.substring(0, r.path.lastIndexOf('/')) + "/*");
            if (h == null && r.path.startsWith(IMG)) h = routes.get(IMG + "*");
            if (h == null) {
                status = 404;
                out = "not found: " + r.path;
            } else {
                synchronized (this) {
                    try {
                        out = h.handle(r);
                    } catch (Refused refused) {
                        out = refused.reply;
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = pathOf(ex).endsWith(".apk") ? "application/vnd.android.package-archive"
                    : pathOf(ex).startsWith("/" + IMG) ? "image/png" : "application/octet-stream";
        } else if (out instanceof JsonElement) {
            bytes = gson.toJson(absolute(((JsonElement) out).deepCopy(), base)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            bytes = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Turns the store's image and page paths (img/..., page/...) into URLs on this server's own base. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(absolute(f.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (base != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith(IMG) || e.getAsString().startsWith(PAGE))) {
            // each path of a comma-separated picture list
            return new com.google.gson.JsonPrimitive(e.getAsString().replaceAll("(^|,)(?=" + IMG + "|" + PAGE + ")", "$1" + base));
        }
        return e;
    }

    private static String pathOf(HttpExchange ex) {
        return ex.getRequestURI().getPath();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        r.headers = ex.getRequestHeaders();
        String host = r.header("Host");
        r.base = "http://" + (host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        r.body = new String(body, type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (r.body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body).getAsJsonObject().entrySet()) {
                r.p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            multipart(r.body, type.substring(type.indexOf("boundary=") + 9), r.p, uploads);
        } else {
            form(r.body, r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become params; a file part is stored and its param is its path under app/. */
    private void multipart(String body, String boundary, Map<String, String> into, Map<String, byte[]> files) {
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            byte[] data = part.substring(head + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            if (file >= 0 && file < head) {
                String path = "upload/" + newToken().substring(0, 8) + "-" + part.substring(file + 10, part.indexOf('"', file + 10));
                files.put(path, data);
                into.put(key, path);
            } else {
                into.put(key, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- store helpers ----

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }

    private List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (key == null || value.equals(s(o, key))) out.add(o);
        }
        return out;
    }

    private String nextId(String table, String key, int first) {
        long max = first - 1;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static boolean sameDay(long a, long b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return f.format(new Date(a)).equals(f.format(new Date(b)));
    }

    static boolean sameMonth(long a, long b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMM", Locale.US);
        return f.format(new Date(a)).equals(f.format(new Date(b)));
    }

    /** The user whose user_id and token the call carries; else refused with the expired code. */
    private JsonObject auth(Req r) {
        JsonObject u = find("users", "id", r.p("user_id"));
        if (u == null || r.p("token").isEmpty() || !r.p("token").equals(s(u, "token"))) {
            throw new Refused(reply(EXPIRED, "登录已过期，请重新登录"));
        }
        return u;
    }

    /** Checks and uses up the SMS code last sent to the mobile. */
    private boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    /** Signs the user in: a fresh token and verify, answered in the login reply's shape. */
    private JsonObject signIn(JsonObject u, String code) {
        u.addProperty("token", newToken());
        u.addProperty("verify", newToken().substring(0, 16));
        smsCodes.remove(s(u, "mobile"));
        JsonObject o = reply(code, null);
        o.addProperty("user_id", s(u, "id"));
        o.addProperty("token", s(u, "token"));
        o.addProperty("verify", s(u, "verify"));
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("password", "");
        JsonObject buy = new JsonObject();
        for (JsonElement g : table("goods")) {
            if (g.getAsJsonObject().has("open_shop")) buy.addProperty("goods_id", s(g.getAsJsonObject(), "id"));
        }
        o.add("buy_goods", buy);
        return o;
    }

    private JsonObject newUser(String mobile, String areacode) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users", "id", 1));
        u.addProperty("mobile", mobile);
        u.addProperty("areacode", areacode.isEmpty() ? "86" : areacode);
        u.addProperty("userName", mobile);
        u.addProperty("shop_id", "");
        u.addProperty("balance", 0.0);
        u.addProperty("weixin_union_id", "");
        table("users").add(u);
        return u;
    }

    private String shopCode(JsonObject u) {
        return find("shops", "id", s(u, "shop_id")) == null ? OK_NO_SHOP : OK;
    }

    private double orderTotal(JsonObject order) {
        double sum = 0;
        for (JsonElement i : order.getAsJsonArray("items")) sum += d(i.getAsJsonObject(), "price") * d(i.getAsJsonObject(), "count");
        return sum;
    }

    /** What the buyer pays: the goods, the freight, less the coupon used. */
    private double payable(JsonObject order) {
        return orderTotal(order) + d(order, "ship_price") - d(order, "coupon_amount");
    }

    private double orderProfit(JsonObject order) {
        double sum = 0;
        for (JsonElement i : order.getAsJsonArray("items")) sum += d(i.getAsJsonObject(), "profit") * d(i.getAsJsonObject(), "count");
        return sum;
    }

    /** Paid and later orders of a shop (status 20 paid, 30 shipped, 40 received). */
    private List<JsonObject> sales(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all("orders", "shop_id", shopId)) {
            if (!shopId.isEmpty() && Integer.parseInt(s(o, "status")) >= 20) out.add(o);
        }
        return out;
    }

    private String areaName(String areaId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject a = find("areas", "id", areaId); a != null; a = find("areas", "id", s(a, "parent"))) {
            sb.insert(0, s(a, "name"));
        }
        return sb.toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    // ---- routes ----

    private void routes() {
        // start and account
        routes.put("app/launch_ad.htm", r -> {
            JsonObject o = db.getAsJsonObject("launch_ad").deepCopy();
            o.addProperty("code", OK);
            o.add("ad_list", new JsonArray());
            return o;
        });
        routes.put("agreement.html", r -> page("用户协议", "<p>欢迎使用微店。注册即表示您同意遵守本平台的交易规则与隐私政策。</p>"));
        routes.put("micro/weixin_open/faq.html", r -> page("常见问题", "<p>问：如何开通微店？<br>答：购买开店礼包并完成支付即可。</p>"));
        routes.put("app/send_register_code.htm", this::sendCode);
        routes.put("app/register_finish.htm", this::registerFinish);
        routes.put("member/dbuy_login", this::dbuyLogin);
        routes.put("oppf/service/mall/member/dbuy_login", this::dbuyLogin);
        routes.put("app/dbuy_user_login.htm", this::dbuyUserLogin);
        routes.put("app/dbuy_bind_mob.htm", r -> dbuyBind(r, false));
        routes.put("app/dbuy_bind_mob_confirm.htm", r -> dbuyBind(r, true));
        routes.put("weixin/sns/oauth2/access_token", this::wxAccessToken);
        routes.put("weixin/sns/userinfo", this::wxUserInfo);
        routes.put("app/is_phone_register.htm", r -> reply(find("users", "mobile", r.p("mobile")) == null ? PHONE_FREE : PHONE_TAKEN, null));
        routes.put("app/shopid_valid.htm", r -> reply(find("shops", "id", r.p("shop_id")) == null ? "300" : "200", null));
        routes.put("app/shop_bind_shop.htm", r -> {
            JsonObject shop = find("shops", "id", find("users", "id", r.p("user_id")) == null ? ""
                    : s(find("users", "id", r.p("user_id")), "shop_id"));
            if (shop == null || find("shops", "id", r.p("shop_id")) == null || r.p("shop_id").equals(s(shop, "id"))) {
                return reply("300", "店铺不存在");
            }
            shop.addProperty("parent", r.p("shop_id"));
            return reply(OK, null);
        });
        routes.put("app/push_bind.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            if (u == null) return reply("300", "用户不存在");
            u.addProperty("push_channel", r.p("app_id"));
            u.addProperty("push_type", r.p("app_type"));
            return reply(OK, null);
        });
        routes.put("app/push_unbind.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            if (u == null) return reply("300", "用户不存在");
            u.addProperty("push_channel", "");
            return reply(OK, null);
        });
        // open a vshop
        routes.put("app/goods.htm", this::goodsDetail);
        routes.put("app/goods_cart0.htm", this::cartStep0);
        routes.put("app/get_area.htm", r -> areaTree());
        routes.put("app/buyer/address.htm", r -> {
            JsonObject u = auth(r);
            JsonObject o = reply(OK, null);
            JsonArray list = new JsonArray();
            for (JsonObject a : all("addresses", "user_id", s(u, "id"))) list.add(address(a));
            o.add("address_list", list);
            return o;
        });
        routes.put("app/buyer/address_save.htm", this::saveAddress);
        routes.put("app/goods_cart3.htm", this::cartStep3);
        routes.put("app/buyer/pay_balance.htm", this::payBalance);
        routes.put("app/capture_coupon.htm", this::captureCoupon);
        // home dashboard
        routes.put("app/getUserMsg.htm", r -> {
            JsonObject u = find("users", "id", r.p("userId"));
            if (u == null) return reply("300", "用户不存在");
            JsonObject o = reply(OK, null);
            String union = s(u, "weixin_union_id");
            if (!union.isEmpty()) o.addProperty("weixin_union_id", union);
            JsonObject res = new JsonObject();
            for (String k : new String[]{"id", "mobile", "userName", "shop_id"}) res.addProperty(k, s(u, k));
            o.add("result", res);
            return o;
        });
        routes.put("app/getDisShiop.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            JsonObject shop = u == null ? null : find("shops", "id", s(u, "shop_id"));
            if (shop == null) return reply("300", "未开通微店");
            JsonObject o = reply(OK, null);
            for (String k : new String[]{"id", "name", "desc", "photo", "bgimg", "qr_img"}) o.addProperty(k, s(shop, k));
            return o;
        });
        routes.put("app/distributer/goods_order_count.htm", r -> count(sales(r.p("shop_id")).size()));
        routes.put("app/shop_access_log_count.htm", r -> count(all("visits", "shop_id", r.p("shop_id")).size()));
        routes.put("app/buyer/today_income.htm", this::todayIncome);
        routes.put("app/buyer/get_message_class.htm", this::messageClasses);
        // update and popup ad
        routes.put("app/app_version.htm", this::appVersion);
        routes.put("app/download/*", r -> r.path.equals("app/download/" + s(db.getAsJsonObject("app_version"), "apk"))
                ? apk() : reply("300", "文件不存在"));
        routes.put("app/index_tanchuang.htm", r -> {
            JsonObject o = reply(OK, null);
            o.add("ad_list", db.getAsJsonArray("popup_ads").deepCopy());
            return o;
        });
        // pages
        routes.put("app/goods_detail_mobile.htm", r -> goodsPage(r, "商品详情"));
        routes.put("app/goods_show_inv.htm", r -> goodsPage(r, "库存说明"));
        routes.put("app/goods_buy_knowledge.htm", r -> goodsPage(r, "购买须知"));
        routes.put("app/shareDetail.htm", r -> {
            JsonObject shop = find("shops", "id", r.p("shop_id"));
            return page(shop == null ? "微店" : s(shop, "name"), "<p>" + (shop == null ? "" : s(shop, "desc")) + "</p>");
        });
        routes.put("oppf/view/mall/wallet", r -> {
            JsonObject u = find("users", "id", r.p("userid"));
            if (u != null && (s(u, "token").isEmpty() || !s(u, "token").equals(r.header("user_token")))) u = null;
            return page("我的钱包", u == null ? "<p>请重新登录</p>" : "<p>余额：" + money(d(u, "balance")) + " 元</p>");
        });
        routes.put(IMG + "*", r -> PNG);
        routes.put(PAGE + "activity-1.html", r -> page("新人开店礼包", "<p>购买开店礼包，立享新人专属优惠。</p>"));
        goodsRoutes();
        cartRoutes();
        mineRoutes();
        shopRoutes();
        checkoutRoutes();
        otherRoutes();
        moreMineRoutes();
    }

    private static JsonObject count(int n) {
        JsonObject o = reply(OK, null);
        o.addProperty("count", String.valueOf(n));
        return o;
    }

    // ---- login ----

    private JsonObject sendCode(Req r) {
        String mobile = r.p("mobile");
        JsonObject o = new JsonObject();
        Long last = smsTimes.get(mobile);
        if (mobile.isEmpty()) {
            o.addProperty("ret", "-100");
        } else if (last != null && System.currentTimeMillis() - last < 60_000) {
            o.addProperty("ret", "300");
        } else if ("1".equals(r.p("is_login"))
                && (find("users", "mobile", mobile) == null || !OK.equals(shopCode(find("users", "mobile", mobile))))) {
            o.addProperty("ret", "500");
        } else {
            String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
            smsCodes.put(mobile, code);
            smsTimes.put(mobile, System.currentTimeMillis());
            System.out.println("SMS to +" + (r.p("areacode").isEmpty() ? "86" : r.p("areacode")) + " " + mobile + ": " + code);
            o.addProperty("ret", OK);
        }
        return o;
    }

    /** Login by SMS code (type mobile) and registration with WeChat (third_type wechat). */
    private JsonObject registerFinish(Req r) {
        String mobile = r.p("mobile");
        if (!codeMatches(mobile, r.p("verify_code"))) return reply(VERIFY_ERROR, "验证码错误");
        JsonObject u = find("users", "mobile", mobile);
        if ("wechat".equals(r.p("third_type"))) {
            String union = r.p("third_info");
            try {
                union = s(JsonParser.parseString(r.p("third_info")).getAsJsonObject(), "unionId");
            } catch (RuntimeException ignored) {
                // third_info is the union id itself (or empty: the WeChat open id alone is kept)
            }
            if (u != null && !s(u, "weixin_union_id").isEmpty()) return reply(ALREADY, "手机号已被占用");
            if (u == null) u = newUser(mobile, r.p("areacode"));
            u.addProperty("weixin_union_id", union);
            u.addProperty("weixin_open_id", r.p("we_open_id"));
        } else if (u == null) {
            u = newUser(mobile, r.p("areacode"));
        }
        u.addProperty("device_id", r.p("device_id"));
        return signIn(u, shopCode(u));
    }

    private JsonObject dbuyLogin(Req r) throws Exception {
        JsonObject client = db.getAsJsonObject("client");
        JsonObject o = new JsonObject();
        if (!s(client, "id").equals(r.header("appkey")) || !md5(s(client, "secret") + r.body).equals(r.header("verification"))) {
            o.addProperty("ret", "-1");
            o.addProperty("msg", "签名错误");
            return o;
        }
        JsonObject acc = find("dbuy_accounts", "no", r.p("no"));
        if (acc == null || !s(acc, "password").equalsIgnoreCase(r.p("passwrod"))) {
            o.addProperty("ret", "-2");
            o.addProperty("msg", "账号或密码错误");
            return o;
        }
        acc.addProperty("user_token", newToken());
        acc.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        JsonObject item = new JsonObject();
        for (String k : new String[]{"no", "user_token", "create_time"}) item.addProperty(k, s(acc, k));
        JsonArray items = new JsonArray();
        items.add(item);
        o.addProperty("ret", "0");
        o.addProperty("msg", "");
        o.add("items", items);
        return o;
    }

    private JsonObject dbuyAccount(Req r) {
        JsonObject acc = find("dbuy_accounts", "no", r.p("no"));
        if (acc == null || s(acc, "user_token").isEmpty() || !s(acc, "user_token").equals(r.p("user_token"))
                || !s(acc, "create_time").equals(r.p("create_time"))) {
            throw new Refused(reply(EXPIRED, "登录已过期，请重新登录"));
        }
        return acc;
    }

    private JsonObject dbuyUserLogin(Req r) {
        JsonObject u = find("users", "id", s(dbuyAccount(r), "user_id"));
        if (u == null) return reply(VERIFY_ERROR, "请绑定手机号");
        return signIn(u, shopCode(u));
    }

    /** Binds the dbuy account to the user of a mobile; a shop with an owner asks for confirmation first. */
    private JsonObject dbuyBind(Req r, boolean confirm) {
        JsonObject acc = dbuyAccount(r);
        String mobile = r.p("mobile");
        if (!s(acc, "user_id").isEmpty()) return reply(BOUND, "已有绑定关系");
        if (!codeMatches(mobile, r.p("verify_code"))) return reply(VERIFY_ERROR, "验证码错误");
        JsonObject u = find("users", "mobile", mobile);
        if (confirm) {
            String note = noteTokens.remove(r.p("note_token"));
            if (u == null || !(s(acc, "no") + "/" + mobile + "/" + r.p("shop_id")).equals(note)) {
                return reply("-200", "确认信息已失效，请重新绑定");
            }
        } else if (u != null && find("shops", "id", s(u, "shop_id")) != null) {
            JsonObject shop = find("shops", "id", s(u, "shop_id"));
            String note = newToken();
            noteTokens.put(note, s(acc, "no") + "/" + mobile + "/" + s(shop, "id"));
            JsonObject o = reply(HAS_OWNER, "该店铺已有店主");
            o.addProperty("shop_id", s(shop, "id"));
            o.addProperty("shop_name", s(shop, "name"));
            o.addProperty("qr_path", s(shop, "qr_img"));
            o.addProperty("mobile", mobile);
            o.addProperty("note_token", note);
            return o;
        }
        if (u == null) u = newUser(mobile, r.p("areacode"));
        acc.addProperty("user_id", s(u, "id"));
        return signIn(u, OK);
    }

    private JsonObject wxAccessToken(Req r) throws Exception {
        String code = r.p("code");
        if (code.isEmpty() || wxCodes.containsKey(code)) {
            JsonObject o = new JsonObject();
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        // Each new code makes a new openid here, and the next line makes a new unionid, so every
        // sign-in creates a new WeChat user. On WeChat, one user keeps the same openid for an app
        // across codes.
        String openid = "o" + md5(r.p("appid") + "/" + code).substring(0, 27);
        JsonObject wx = find("wechat_users", "openid", openid);
        if (wx == null) {
            wx = new JsonObject();
            wx.addProperty("openid", openid);
            wx.addProperty("unionid", "u" + md5("union/" + code).substring(0, 27));
            wx.addProperty("nickname", "微信用户" + openid.substring(1, 5));
            wx.addProperty("sex", 1);
            wx.addProperty("province", "广东");
            wx.addProperty("city", "深圳");
            wx.addProperty("country", "CN");
            wx.addProperty("headimgurl", IMG + "wx/" + openid + ".png");
            table("wechat_users").add(wx);
        }
        String token = newToken();
        wxCodes.put(code, openid);
        wxTokens.put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        // wxTokens never drops an entry, so an access token here stays valid for the whole life of
        // the server. WeChat's access tokens expire after the expires_in seconds.
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", newToken());
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", s(wx, "unionid"));
        return o;
    }

    private JsonObject wxUserInfo(Req r) {
        String openid = wxTokens.get(r.p("access_token"));
        if (openid == null || !openid.equals(r.p("openid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid access_token");
            return o;
        }
        return find("wechat_users", "openid", openid).deepCopy();
    }

    // ---- goods, cart, order, pay ----

    private Object goodsDetail(Req r) {
        JsonObject g = find("goods", "id", r.p("id"));
        if (g == null) return reply("300", "商品不存在");
        JsonObject o = g.deepCopy();
        o.remove("specs");
        o.remove("open_shop");
        o.addProperty("code", OK);
        o.addProperty("goods_inventory", s(g, "goods_inventory"));
        o.addProperty("goods_salenum", s(g, "goods_salenum"));
        o.addProperty("goods_saleing", String.valueOf(all("shelf", "goods_id", s(g, "id")).size())); // shops selling it
        o.addProperty("goods_photos_small", o.getAsJsonArray("goods_photos").size() > 0
                ? o.getAsJsonArray("goods_photos").get(0).getAsString() : "");
        o.addProperty("status", Integer.parseInt(s(g, "goods_inventory")) > 0 ? "0" : "1");
        // goods of a running flash slot: the flash price and the milliseconds left
        long now = System.currentTimeMillis();
        for (JsonObject slot : all("flash_slots", "day", "0")) {
            long end = at(Calendar.getInstance(), 0, s(slot, "end"));
            if (now < at(Calendar.getInstance(), 0, s(slot, "begin")) || now >= end) continue;
            for (JsonElement e : slot.getAsJsonArray("goods")) {
                if (!s(g, "id").equals(s(e.getAsJsonObject(), "goods_id"))) continue;
                o.addProperty("status", "特卖");
                o.addProperty("status_info", String.valueOf(end - now));
                o.addProperty("goods_activity_price", s(e.getAsJsonObject(), "price"));
            }
        }
        return o;
    }

    private Object cartStep0(Req r) {
        JsonObject u = auth(r);
        JsonObject g = find("goods", "id", r.p("goods_id"));
        int count = r.num("count", 1);
        if (g == null) return reply("300", "商品不存在");
        if (count < 1 || count > stockOf(g, r.p("gsp"))) return reply("-600", "库存不足");
        JsonObject v = specValue(g, r.p("gsp"));
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("carts", "id", 1));
        c.addProperty("user_id", s(u, "id"));
        c.addProperty("goods_id", s(g, "id"));
        c.addProperty("count", count);
        c.addProperty("gsp", r.p("gsp"));
        c.addProperty("price", v == null ? d(g, "goods_current_price") : d(v, "price"));
        c.addProperty("direct", true);
        table("carts").add(c);
        JsonObject o = reply(OK, null);
        o.addProperty("cart_ids", s(c, "id"));
        o.addProperty("order_goods_price", money(d(c, "price") * count));
        o.addProperty("store_ids", "self");
        return o;
    }

    private JsonObject cartStep3(Req r) {
        JsonObject u = auth(r);
        if (find("addresses", "addr_id", r.p("addr_id")) == null
                || !s(u, "id").equals(s(find("addresses", "addr_id", r.p("addr_id")), "user_id"))) {
            return reply("-200", "请选择收货地址");
        }
        JsonArray items = new JsonArray();
        List<JsonObject> carts = new ArrayList<>();
        for (String id : r.p("cart_ids").split(",")) {
            JsonObject c = find("carts", "id", id.trim());
            if (c == null || !s(c, "user_id").equals(s(u, "id"))) return reply("-200", "购物车商品不存在");
            JsonObject g = find("goods", "id", s(c, "goods_id"));
            if (d(c, "count") > stockOf(g, s(c, "gsp"))) return reply("-600", "库存不足");
            JsonObject i = new JsonObject();
            i.addProperty("goods_id", s(g, "id"));
            i.addProperty("count", (int) d(c, "count"));
            i.addProperty("price", d(c, "price"));
            i.addProperty("profit", d(g, "goods_profit"));
            i.addProperty("gsp", s(c, "gsp"));
            items.add(i);
            carts.add(c);
        }
        if (carts.isEmpty()) return reply("-200", "购物车为空");
        boolean bonded = false;
        for (JsonObject c : carts) bonded |= !"0".equals(s(find("goods", "id", s(c, "goods_id")), "bonded"));
        if (bonded) {
            // bonded goods clear customs on a valid ID card; each wrong one uses up one of the buyer's tries
            int left = u.has("id_tries") ? num(u, "id_tries") : ID_TRIES;
            if (left > 0 && !idCardValid(r.p("identity_card"))) {
                left -= r.p("identity_card").isEmpty() ? 0 : 1;
                u.addProperty("id_tries", left);
                if (left > 0) {
                    JsonObject o = reply("1001", "身份证验证失败");
                    o.addProperty("verify_count", String.valueOf(left));
                    return o;
                }
            }
            if (left <= 0) return reply("1002", "身份证验证次数已用完");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId("orders", "id", 5001));
        order.addProperty("order_num", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + s(order, "id"));
        order.addProperty("user_id", s(u, "id"));
        order.addProperty("shop_id", r.p("shop_id"));
        order.addProperty("addr_id", r.p("addr_id"));
        order.addProperty("status", "10");
        order.addProperty("pay_type", r.p("payType"));
        order.addProperty("coupon_id", r.p("coupon_id"));
        order.addProperty("identity_card", r.p("identity_card"));
        order.addProperty("add_time", System.currentTimeMillis());
        order.add("items", items);
        double goods = orderTotal(order);
        order.addProperty("ship_price", goods >= d(db.getAsJsonObject("ship"), "free_over") ? 0 : d(db.getAsJsonObject("ship"), "price"));
        JsonObject coupon = find("coupons", "id", r.p("coupon_id"));
        if (coupon != null && s(coupon, "user_id").equals(s(u, "id")) && usableCoupons(s(u, "id"), goods).contains(coupon(coupon))) {
            order.addProperty("coupon_amount", d(coupon, "amount"));
            coupon.addProperty("used", true);
        }
        table("orders").add(order);
        for (JsonObject c : carts) table("carts").remove(c);
        JsonObject o = reply(OK, null);
        o.addProperty("order_id", s(order, "id"));
        o.addProperty("order_num", s(order, "order_num"));
        o.addProperty("payType", r.p("payType"));
        o.addProperty("verify", "true");
        return o;
    }

    /** A mainland ID card: 15 digits, or 17 digits and the ISO 7064 check character. */
    static boolean idCardValid(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Pays an unpaid order from the balance; an order holding the shop pack opens the buyer's shop. */
    private JsonObject payBalance(Req r) {
        JsonObject u = auth(r);
        JsonObject order = find("orders", "id", r.p("order_id"));
        if (order == null || !s(order, "user_id").equals(s(u, "id"))) return reply("-200", "订单信息错误");
        if (!"10".equals(s(order, "status"))) return reply("-500", "订单重复支付");
        double total = payable(order);
        if (d(u, "balance") < total) {
            JsonObject o = reply("-400", "余额不足");
            o.addProperty("diff", money(total - d(u, "balance")));
            return o;
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject g = find("goods", "id", s(e.getAsJsonObject(), "goods_id"));
            if (d(g, "goods_inventory") < d(e.getAsJsonObject(), "count")) return reply("-600", "库存不足");
        }
        u.addProperty("balance", d(u, "balance") - total);
        markPaid(order, u, "balance");
        return reply(OK, null);
    }

    /** Stock, sales, status 20 and the pay type of a paid order; the shop pack opens the buyer's shop. */
    private void markPaid(JsonObject order, JsonObject u, String payType) {
        boolean openShop = false;
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject g = find("goods", "id", s(e.getAsJsonObject(), "goods_id"));
            int n = (int) d(e.getAsJsonObject(), "count");
            g.addProperty("goods_inventory", (int) d(g, "goods_inventory") - n);
            g.addProperty("goods_salenum", (int) d(g, "goods_salenum") + n);
            openShop |= g.has("open_shop");
        }
        order.addProperty("status", "20");
        order.addProperty("pay_type", payType);
        order.addProperty("pay_time", System.currentTimeMillis());
        if (openShop && find("shops", "id", s(u, "shop_id")) == null) {
            JsonObject shop = new JsonObject();
            shop.addProperty("id", nextId("shops", "id", 1002));
            shop.addProperty("owner", s(u, "id"));
            shop.addProperty("name", s(u, "userName") + "的微店");
            shop.addProperty("add_time", System.currentTimeMillis());
            for (String k : new String[]{"desc", "photo", "bgimg", "qr_img", "parent"}) shop.addProperty(k, "");
            table("shops").add(shop);
            u.addProperty("shop_id", s(shop, "id"));
        }
    }

    /** A payment platform's notice that an order was paid (WeChat: its prepay id; Alipay: the order number). */
    private JsonObject payNotice(String key, String value, String payType) {
        JsonObject order = find("orders", key, value);
        if (order == null || value.isEmpty()) return reply("300", "订单不存在");
        if ("10".equals(s(order, "status"))) markPaid(order, find("users", "id", s(order, "user_id")), payType);
        return reply(OK, null);
    }

    /** Gives the user (or, shared, the shop's owner) count coupons of a template. */
    private JsonObject captureCoupon(Req r) {
        JsonObject u = find("users", "id", r.p("user_id"));
        if (u == null && find("shops", "id", r.p("shop_id")) != null) {
            u = find("users", "id", s(find("shops", "id", r.p("shop_id")), "owner"));
        }
        JsonObject t = find("coupon_templates", "id", r.p("coupon_id"));
        if (u == null || t == null) return reply("300", "领取失败");
        for (int i = 0; i < r.num("count", 1); i++) {
            JsonObject c = t.deepCopy();
            c.addProperty("id", nextId("coupons", "id", 1));
            c.addProperty("user_id", s(u, "id"));
            c.addProperty("add_time", System.currentTimeMillis());
            table("coupons").add(c);
        }
        return reply(OK, null);
    }

    // ---- addresses and areas ----

    private JsonArray areaTree() {
        JsonArray provinces = new JsonArray();
        for (JsonObject p : all("areas", "parent", "")) {
            JsonObject po = new JsonObject();
            po.addProperty("p", s(p, "name"));
            JsonArray cities = new JsonArray();
            for (JsonObject c : all("areas", "parent", s(p, "id"))) {
                JsonObject co = new JsonObject();
                co.addProperty("n", s(c, "name"));
                JsonArray districts = new JsonArray();
                for (JsonObject a : all("areas", "parent", s(c, "id"))) {
                    JsonObject ao = new JsonObject();
                    ao.addProperty("s", s(a, "name"));
                    ao.addProperty("id", s(a, "id"));
                    districts.add(ao);
                }
                co.add("a", districts);
                cities.add(co);
            }
            po.add("c", cities);
            provinces.add(po);
        }
        return provinces;
    }

    private JsonObject address(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.addProperty("area", areaName(s(a, "area_id")));
        return o;
    }

    private JsonObject saveAddress(Req r) {
        JsonObject u = auth(r);
        if (r.p("trueName").isEmpty() || r.p("telephone").isEmpty() || find("areas", "id", r.p("area_id")) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 300);
            o.addProperty("msg", "地址信息不完整");
            return o;
        }
        JsonObject a = find("addresses", "addr_id", r.p("addr_id"));
        boolean edit = a != null && s(a, "user_id").equals(s(u, "id"));
        if (!edit) {
            a = new JsonObject();
            a.addProperty("addr_id", nextId("addresses", "addr_id", 1));
            a.addProperty("user_id", s(u, "id"));
            a.addProperty("default", all("addresses", "user_id", s(u, "id")).isEmpty());
            table("addresses").add(a);
        }
        a.addProperty("trueName", r.p("trueName"));
        a.addProperty("telephone", r.p("telephone"));
        a.addProperty("area_id", r.p("area_id"));
        a.addProperty("areaInfo", r.p("area_info"));
        a.addProperty("zip", r.p("zip"));
        a.addProperty("identity_card", r.p("identity_card"));
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("addr_id", s(a, "addr_id"));
        o.addProperty("edit", edit);
        o.addProperty("verify", s(u, "verify"));
        return o;
    }

    // ---- dashboard ----

    private JsonObject todayIncome(Req r) {
        JsonObject u = auth(r);
        long now = System.currentTimeMillis();
        double today = 0, month = 0, sum = 0;
        int todayOrders = 0;
        for (JsonObject o : sales(s(u, "shop_id"))) {
            double profit = orderProfit(o);
            long t = o.get("add_time").getAsLong();
            sum += profit;
            if (sameMonth(t, now)) month += profit;
            if (sameDay(t, now)) {
                today += profit;
                todayOrders++;
            }
        }
        JsonObject o = reply(OK, null);
        o.addProperty("today_income", money(today));
        o.addProperty("month_income", money(month));
        o.addProperty("today_order", String.valueOf(todayOrders));
        o.addProperty("sum", money(sum));
        o.addProperty("total_balance", money(d(u, "balance")));
        return o;
    }

    private JsonObject messageClasses(Req r) {
        JsonObject u = auth(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : all("message_classes", null, null)) {
            JsonObject o = c.deepCopy();
            int unread = 0;
            JsonObject last = null;
            for (JsonObject m : all("messages", "class_id", s(c, "id"))) {
                if (!s(m, "user_id").equals(s(u, "id"))) continue;
                if (!m.get("read").getAsBoolean()) unread++;
                if (last == null || m.get("add_time").getAsLong() > last.get("add_time").getAsLong()) last = m;
            }
            o.addProperty("no_read_count", String.valueOf(unread));
            o.addProperty("message_title", s(last, "title"));
            o.addProperty("message_time", s(last, "add_time"));
            list.add(o);
        }
        JsonObject o = reply(OK, null);
        o.add("message_class_list", list);
        return o;
    }

    // ---- update ----

    /** code "1" with the newest version when the app's version differs, else "0". */
    private JsonObject appVersion(Req r) {
        JsonObject v = db.getAsJsonObject("app_version");
        JsonObject o = new JsonObject();
        String sent = r.p("version").replace("v", "").replace("V", "");
        o.addProperty("code", sent.equals(s(v, "version")) ? "0" : "1");
        JsonObject update = new JsonObject();
        for (String k : new String[]{"version", "update_version", "field", "desc", "enforce"}) update.addProperty(k, s(v, k));
        update.addProperty("downurl", r.base + "app/download/" + s(v, "apk"));
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        data.add("update", update);
        o.add("data", data);
        return o;
    }

    /** The update's package: a zip naming its version. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
        zip.write(s(db.getAsJsonObject("app_version"), "version").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    private String goodsPage(Req r, String title) {
        JsonObject g = find("goods", "id", r.p("goods_id"));
        if (g == null) return page(title, "<p>商品不存在</p>");
        StringBuilder sb = new StringBuilder("<p>" + s(g, "goods_name") + "</p><p>￥" + s(g, "goods_current_price")
                + "</p><p>库存 " + s(g, "goods_inventory") + "</p>");
        for (JsonElement p : g.getAsJsonArray("goods_photos")) sb.append("<img src=\"").append(p.getAsString().startsWith(IMG) ? r.base + p.getAsString() : p.getAsString()).append("\">");
        return page(title, sb.toString());
    }

    // ---- goods ----

    private static int num(JsonObject o, String key) {
        return (int) d(o, key);
    }

    private static String firstPhoto(JsonObject g) {
        JsonArray p = g.getAsJsonArray("goods_photos");
        return p == null || p.size() == 0 ? "" : p.get(0).getAsString();
    }

    /** Goods offered in lists: all but the shop pack. */
    private List<JsonObject> listable() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all("goods", null, null)) if (!g.has("open_shop")) out.add(g);
        return out;
    }

    private boolean onShelf(String shopId, String goodsId) {
        for (JsonObject o : all("shelf", "shop_id", shopId)) if (goodsId.equals(s(o, "goods_id"))) return true;
        return false;
    }

    private JsonObject goodsItem(JsonObject g, String shopId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "goods_name", "goods_price", "goods_current_price", "goods_profit",
                "goods_inventory", "goods_salenum", "bonded"}) {
            o.addProperty(k, s(g, k));
        }
        o.addProperty("goods_main_photo", firstPhoto(g));
        o.addProperty("goods_saleing", s(g, "goods_salenum"));
        o.addProperty("status", num(g, "goods_inventory") > 0 ? "0" : "1");
        o.addProperty("shelf_status", onShelf(shopId, s(g, "id")));
        boolean asked = false;
        for (JsonObject x : all("replenish", "shop_id", shopId)) asked |= s(g, "id").equals(s(x, "goods_id"));
        o.addProperty("replenishment_status", asked);
        // low stock: the shops' replenishment requests so far (the app shows its replenish button then)
        if (num(g, "goods_inventory") < LOW_STOCK) o.addProperty("replenishment_count", String.valueOf(all("replenish", "goods_id", s(g, "id")).size()));
        return o;
    }

    /** items[begin, begin + count); with a shop id (may be empty) raw goods become list entries. */
    private JsonArray slice(List<JsonObject> items, int begin, int count, String shopId) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(begin, 0); i < items.size() && i < begin + count; i++) {
            out.add(shopId != null ? goodsItem(items.get(i), shopId) : items.get(i));
        }
        return out;
    }

    private JsonObject goodsList(Req r, List<JsonObject> goods, int begin, int count) {
        JsonObject o = reply(OK, null);
        o.add("goods_list", slice(goods, begin, count, r.p("shop_id")));
        return o;
    }

    /** Goods of a class or of its subclasses, or of a brand; all when neither is sent. */
    private List<JsonObject> goodsOf(String classId, String brandId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : listable()) {
            JsonObject cls = find("goods_classes", "id", s(g, "gc_id"));
            boolean inClass = classId.isEmpty() || classId.equals(s(g, "gc_id")) || classId.equals(s(cls, "parent"));
            if (inClass && (brandId.isEmpty() || brandId.equals(s(g, "gb_id")))) out.add(g);
        }
        return out;
    }

    private JsonObject listReply(String key, JsonArray list) {
        JsonObject o = reply(OK, null);
        o.add(key, list);
        return o;
    }

    private void goodsRoutes() {
        routes.put("app/index_boutique.htm", r -> {
            JsonArray list = new JsonArray();
            if ("2".equals(r.p("type"))) {
                for (JsonObject b : all("brands", "boutique", "true")) {
                    StringBuilder ids = new StringBuilder();
                    for (JsonObject g : goodsOf("", s(b, "id"))) ids.append(ids.length() > 0 ? "," : "").append(s(g, "id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("ad_type", "0");
                    o.addProperty("img_path", s(b, "logo"));
                    o.addProperty("goods_ids", ids.toString());
                    o.addProperty("good_class", "");
                    o.addProperty("ad_url", "");
                    list.add(o);
                }
            } else {
                for (JsonObject b : all("banners", "place", "4".equals(r.p("type")) ? "flash" : "home")) {
                    JsonObject o = b.deepCopy();
                    o.remove("place");
                    list.add(o);
                }
            }
            return listReply("list", list);
        });
        routes.put("app/topline.htm", r -> {
            JsonArray list = table("headlines").deepCopy();
            for (JsonElement h : list) h.getAsJsonObject().addProperty("mark", r.base + s(h.getAsJsonObject(), "mark"));
            return listReply("list", list);
        });
        routes.put("app/goodsclass.htm", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : all("goods_classes", "parent", "")) {
                if (c.has("hidden")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", s(c, "id"));
                o.addProperty("className", s(c, "className"));
                JsonArray third = new JsonArray();
                for (JsonObject sub : all("goods_classes", "parent", s(c, "id"))) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", s(sub, "id"));
                    t.addProperty("className", s(sub, "className"));
                    t.addProperty("icon_path", s(sub, "icon"));
                    third.add(t);
                }
                o.add("third", third);
                list.add(o);
            }
            JsonObject o = listReply("goodsclass_list", list);
            o.addProperty("if_activity_show", String.valueOf(!all("flash_slots", "day", "0").isEmpty()));
            return o;
        });
        routes.put("app/goods_list.htm", r -> {
            List<JsonObject> goods = goodsOf(r.p("gc_id"), r.p("gb_id"));
            goods.removeIf(g -> !s(g, "goods_name").contains(r.p("keyword")));
            return goodsList(r, goods, r.num("beginCount", 0), r.num("selectCount", 10));
        });
        routes.put("app/goods_list1.htm", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (String id : r.p("goods_ids").split(",")) {
                JsonObject g = find("goods", "id", id.trim());
                if (g != null) goods.add(g);
            }
            return goodsList(r, goods, r.num("beginCount", 0), r.num("selectCount", goods.size()));
        });
        routes.put("app/class_level2_to_goods.htm", r -> {
            int size = r.num("pageSize", 10);
            return goodsList(r, goodsOf(r.p("class_id"), ""), (r.num("pageNo", 1) - 1) * size, size);
        });
        routes.put("app/index_danpin.htm", r -> {
            JsonObject group = new JsonObject();
            group.add("goods", slice(listable(), r.num("beginCount", 0), r.num("selectCount", 10), r.p("shop_id")));
            JsonArray list = new JsonArray();
            list.add(group);
            return listReply("list", list);
        });
        routes.put("app/search.htm", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : listable()) if (s(g, "goods_name").contains(r.p("keyword"))) found.add(g);
            return listReply("list", slice(found, r.num("currentPage", 0) * 10, 10, r.p("shop_id")));
        });
        routes.put("app/like_goods_list.htm", r -> {
            JsonObject of = find("goods", "id", r.p("id"));
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject g : listable()) {
                if (of != null && !s(g, "id").equals(s(of, "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(g, "id"));
                    o.addProperty("name", s(g, "goods_name"));
                    o.addProperty("goods_main_photo", firstPhoto(g));
                    o.addProperty("goods_current_price", s(g, "goods_current_price"));
                    o.addProperty("profit", s(g, "goods_profit"));
                    like.add(o);
                }
            }
            int size = r.num("pageSize", 10);
            return listReply("goods_list", slice(like, (r.num("pageNum", 1) - 1) * size, size, null));
        });
        routes.put("app/goods_specs.htm", r -> {
            JsonObject g = find("goods", "id", r.p("id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("specs")) {
                JsonObject spec = new JsonObject();
                spec.addProperty("spec_type", s(e.getAsJsonObject(), "name"));
                JsonArray values = new JsonArray();
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                    JsonObject val = new JsonObject();
                    val.addProperty("id", s(v.getAsJsonObject(), "id"));
                    val.addProperty("val", s(v.getAsJsonObject(), "value"));
                    values.add(val);
                }
                spec.add("spec_values", values);
                list.add(spec);
            }
            return listReply("spec_list", list);
        });
        routes.put("app/load_goods_gsp.htm", r -> {
            JsonObject g = find("goods", "id", r.p("id"));
            if (g == null) return reply("300", "商品不存在");
            JsonObject v = specValue(g, r.p("gsp"));
            JsonObject o = reply(OK, null);
            o.addProperty("act_price", v == null ? s(g, "goods_current_price") : s(v, "price"));
            o.addProperty("count", String.valueOf(v == null ? num(g, "goods_inventory") : num(v, "stock")));
            JsonArray imgs = new JsonArray();
            for (JsonElement p : g.getAsJsonArray("goods_photos")) {
                JsonObject i = new JsonObject();
                i.addProperty("smallImg", p.getAsString());
                imgs.add(i);
            }
            o.add("img_list", imgs);
            return o;
        });
        routes.put("app/getAllActivityNav.htm", r -> {
            String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
            JsonArray list = new JsonArray();
            for (JsonObject slot : all("flash_slots", "day", "0")) {
                boolean on = now.compareTo(s(slot, "begin")) >= 0 && now.compareTo(s(slot, "end")) < 0;
                JsonObject o = new JsonObject();
                o.addProperty("id", s(slot, "id"));
                o.addProperty("ac_beginTime", s(slot, "begin"));
                o.addProperty("ac_status", on ? "1" : now.compareTo(s(slot, "begin")) < 0 ? "0" : "2");
                o.addProperty("time_desc", on ? "抢购中" : now.compareTo(s(slot, "begin")) < 0 ? "即将开始" : "已结束");
                // the app reads "0" as: there are sales that day
                o.addProperty("yesterday_size", all("flash_slots", "day", "-1").isEmpty() ? "1" : "0");
                o.addProperty("tomorrow_size", all("flash_slots", "day", "1").isEmpty() ? "1" : "0");
                list.add(o);
            }
            return listReply("result", list);
        });
        routes.put("app/getActivityGoods.htm", r -> {
            JsonObject slot = find("flash_slots", "id", r.p("actId"));
            int size = r.num("pageSize", 10);
            return flashGoods(slot == null ? new ArrayList<JsonObject>() : java.util.Collections.singletonList(slot),
                    (r.num("pageNum", 1) - 1) * size, size, r.p("shop_id"));
        });
        // the app sends no page size here and pages by 20
        routes.put("app/getAllAcGoodsYesOrTom.htm", r -> flashGoods(all("flash_slots", "day",
                "yesterday".equals(r.p("day")) ? "-1" : "1"), (r.num("pageNum", 1) - 1) * 20, 20, r.p("shop_id")));
        routes.put("app/getCartCount.htm", r -> {
            JsonObject u = auth(r);
            int n = 0;
            for (JsonObject c : cartOf(u)) n += num(c, "count");
            JsonObject o = reply("200", null);
            o.addProperty("count", String.valueOf(n));
            return o;
        });
    }

    private JsonObject specValue(JsonObject g, String gsp) {
        for (JsonElement e : g.getAsJsonArray("specs")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                for (String id : gsp.split(",")) if (id.trim().equals(s(v.getAsJsonObject(), "id"))) return v.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject flashGoods(List<JsonObject> slots, int begin, int count, String shopId) {
        List<JsonObject> items = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (JsonObject slot : slots) {
            for (JsonElement e : slot.getAsJsonArray("goods")) {
                JsonObject g = find("goods", "id", s(e.getAsJsonObject(), "goods_id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", s(g, "id"));
                o.addProperty("goods_name", s(g, "goods_name"));
                o.addProperty("goods_picture", firstPhoto(g));
                o.addProperty("goods_activity_price", s(e.getAsJsonObject(), "price"));
                o.addProperty("goods_salenum", s(g, "goods_salenum"));
                o.addProperty("goods_profit", s(g, "goods_profit"));
                o.addProperty("goods_pv", s(g, "goods_salenum"));
                o.addProperty("bonded", s(g, "bonded"));
                o.addProperty("goods_inventory", s(g, "goods_inventory"));
                o.addProperty("shelf_status", onShelf(shopId, s(g, "id")));
                o.addProperty("beginTime", String.valueOf(at(day, num(slot, "day"), s(slot, "begin"))));
                o.addProperty("endTime", String.valueOf(at(day, num(slot, "day"), s(slot, "end"))));
                long now = System.currentTimeMillis();
                o.addProperty("act_goods_status", now < at(day, num(slot, "day"), s(slot, "begin")) ? "0"
                        : now < at(day, num(slot, "day"), s(slot, "end")) ? "1" : "2");
                items.add(o);
            }
        }
        JsonObject o = reply(OK, null);
        o.add("result_goodslist", slice(items, begin, count, null));
        return o;
    }

    /** ms of hh:mm on today + days. */
    private static long at(Calendar today, int days, String hhmm) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- cart ----

    /** The user's cart, without the rows of direct purchases. */
    private List<JsonObject> cartOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("carts", "user_id", s(u, "id"))) if (!c.has("direct")) out.add(c);
        return out;
    }

    private int stockOf(JsonObject g, String gsp) {
        JsonObject v = specValue(g, gsp);
        return v == null ? num(g, "goods_inventory") : num(v, "stock");
    }

    private JsonObject cartItem(JsonObject c) {
        JsonObject g = find("goods", "id", s(c, "goods_id"));
        JsonObject v = specValue(g, s(c, "gsp"));
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", num(c, "id"));
        o.addProperty("goods_id", num(g, "id"));
        o.addProperty("goods_name", s(g, "goods_name"));
        o.addProperty("goods_main_photo", firstPhoto(g));
        o.addProperty("goods_spec", v == null ? "" : s(v, "value"));
        o.addProperty("goods_price", d(c, "price"));
        o.addProperty("goods_count", num(c, "count"));
        o.addProperty("cart_price", d(c, "price") * num(c, "count"));
        o.addProperty("bonded", s(g, "bonded"));
        o.addProperty("status", stockOf(g, s(c, "gsp")) >= num(c, "count") ? "0" : "1");
        return o;
    }

    private List<JsonObject> cartsById(JsonObject u, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject c = find("carts", "id", id.trim());
            if (c != null && s(c, "user_id").equals(s(u, "id"))) out.add(c);
        }
        return out;
    }

    private void cartRoutes() {
        routes.put("app/add_goods_cart.htm", r -> {
            JsonObject u = auth(r);
            JsonObject g = find("goods", "id", r.p("goods_id"));
            int count = r.num("count", 1);
            JsonObject o = new JsonObject();
            JsonObject c = null;
            for (JsonObject x : cartOf(u)) if (s(x, "goods_id").equals(r.p("goods_id")) && s(x, "gsp").equals(r.p("gsp"))) c = x;
            if (g == null || count < 1 || stockOf(g, r.p("gsp")) < count + (c == null ? 0 : num(c, "count"))) {
                o.addProperty("code", -1);
                o.addProperty("msg", "库存不足");
                return o;
            }
            if (c == null) {
                JsonObject v = specValue(g, r.p("gsp"));
                c = new JsonObject();
                c.addProperty("id", nextId("carts", "id", 1));
                c.addProperty("user_id", s(u, "id"));
                c.addProperty("goods_id", s(g, "id"));
                c.addProperty("gsp", r.p("gsp"));
                c.addProperty("price", v == null ? d(g, "goods_current_price") : d(v, "price"));
                c.addProperty("count", 0);
                table("carts").add(c);
            }
            c.addProperty("count", num(c, "count") + count);
            o.addProperty("code", 0);
            o.addProperty("cart_id", num(c, "id"));
            return o;
        });
        routes.put("app/goods_cart1.htm", r -> {
            JsonObject u = auth(r);
            JsonArray valid = new JsonArray(), invalid = new JsonArray();
            for (JsonObject c : cartOf(u)) {
                JsonObject item = cartItem(c);
                ("0".equals(s(item, "status")) ? valid : invalid).add(item);
            }
            JsonObject o = listReply("cart_list", valid);
            o.add("discount_list", invalid);
            return o;
        });
        routes.put("app/remove_goods_cart.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> gone = cartsById(u, r.p("cart_ids"));
            for (JsonObject c : gone) table("carts").remove(c);
            double total = 0;
            int count = 0;
            for (JsonObject c : cartOf(u)) {
                total += d(c, "price") * num(c, "count");
                count += num(c, "count");
            }
            JsonObject o = reply(gone.isEmpty() ? "300" : "200", null);
            o.addProperty("dele_cart_mobile_ids", r.p("cart_ids"));
            o.addProperty("total_price", total);
            o.addProperty("count", count);
            return o;
        });
        routes.put("app/cart_count_adjust.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> cs = cartsById(u, r.p("cart_id"));
            int count = r.num("count", 0);
            if (cs.isEmpty()) return reply("300", "购物车商品不存在");
            JsonObject c = cs.get(0);
            int before = num(c, "count");
            JsonObject o = reply(OK, null);
            if (count < 1 || count > stockOf(find("goods", "id", s(c, "goods_id")), s(c, "gsp"))) {
                o = reply("-600", "库存不足");
            } else {
                c.addProperty("count", count);
            }
            o.addProperty("before", String.valueOf(before));
            o.addProperty("count", num(c, "count"));
            o.addProperty("total_price", money(d(c, "price") * num(c, "count")));
            o.addProperty("enough_reduce_price", "0.00");
            o.addProperty("gc_price", "0.00");
            return o;
        });
        routes.put("app/compute_cart.htm", r -> {
            JsonObject u = auth(r);
            double total = 0;
            int count = 0;
            for (JsonObject c : cartsById(u, r.p("cart_ids"))) {
                total += d(c, "price") * num(c, "count");
                count += num(c, "count");
            }
            JsonObject o = reply(OK, null);
            o.addProperty("select_cart_price", money(total));
            o.addProperty("select_cart_number", String.valueOf(count));
            o.addProperty("select_cart_reduce", "0.00");
            o.addProperty("select_cart_all_price", money(total));
            return o;
        });
    }

    // ---- orders, messages, addresses ----

    private JsonObject myOrder(Req r) {
        JsonObject u = auth(r);
        JsonObject order = find("orders", "id", r.p("order_id"));
        if (order == null || !s(order, "user_id").equals(s(u, "id")) || order.has("deleted")) {
            throw new Refused(reply("-200", "订单不存在"));
        }
        return order;
    }

    private JsonObject orderDetail(JsonObject order) {
        JsonObject o = reply(OK, null);
        JsonObject addr = find("addresses", "addr_id", s(order, "addr_id"));
        o.addProperty("order_id", s(order, "id"));
        o.addProperty("order_num", s(order, "order_num"));
        o.addProperty("order_status", s(order, "status"));
        o.addProperty("addTime", s(order, "add_time"));
        o.addProperty("payTime", s(order, "pay_time"));
        o.addProperty("payType", s(order, "pay_type"));
        o.addProperty("goods_price", money(orderTotal(order)));
        o.addProperty("ship_price", money(d(order, "ship_price")));
        o.addProperty("coupon_price", money(d(order, "coupon_amount")));
        o.addProperty("reduce_amount", money(d(order, "coupon_amount")));
        o.addProperty("order_total_price", money(payable(order)));
        o.addProperty("receiver_Name", s(addr, "trueName"));
        o.addProperty("receiver_telephone", s(addr, "telephone"));
        o.addProperty("receiver_zip", s(addr, "zip"));
        o.addProperty("receiver_area", areaName(s(addr, "area_id")));
        o.addProperty("receiver_area_info", s(addr, "areaInfo"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = find("goods", "id", s(i, "goods_id"));
            JsonObject v = specValue(g, s(i, "gsp"));
            JsonObject x = new JsonObject();
            x.addProperty("goods_id", s(g, "id"));
            x.addProperty("goods_name", s(g, "goods_name"));
            x.addProperty("goods_price", money(d(i, "price")));
            x.addProperty("goods_count", s(i, "count"));
            x.addProperty("goods_gsp_val", v == null ? "" : s(v, "value"));
            x.addProperty("goods_mainphoto_path", firstPhoto(g));
            x.addProperty("goods_profit", money(d(i, "profit")));
            x.addProperty("boned", s(g, "bonded"));
            goods.add(x);
        }
        o.add("goods_list", goods);
        return o;
    }

    private JsonObject orderEntry(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", s(order, "id"));
        o.addProperty("order_num", s(order, "order_num"));
        o.addProperty("order_status", s(order, "status"));
        o.addProperty("addTime", s(order, "add_time"));
        o.addProperty("order_total_price", money(payable(order)));
        o.addProperty("ship_price", money(d(order, "ship_price")));
        String[] cols = {"photo_list", "gsp_list", "count_list", "name_list", "price_list", "id_list",
                "bonded_list", "activity_list"};
        JsonArray[] lists = new JsonArray[cols.length];
        for (int k = 0; k < cols.length; k++) o.add(cols[k], lists[k] = new JsonArray());
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = find("goods", "id", s(i, "goods_id"));
            JsonObject v = specValue(g, s(i, "gsp"));
            lists[0].add(firstPhoto(g));
            lists[1].add(v == null ? "" : s(v, "value"));
            lists[2].add(s(i, "count"));
            lists[3].add(s(g, "goods_name"));
            lists[4].add(money(d(i, "price")));
            lists[5].add(s(g, "id"));
            lists[6].add(s(g, "bonded"));
            lists[7].add("0");
        }
        return o;
    }

    private JsonObject messageEntry(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(m, "id"));
        o.addProperty("title", s(m, "title"));
        o.addProperty("addTime", s(m, "add_time"));
        o.addProperty("photo", s(m, "photo"));
        o.addProperty("message_class", s(m, "class_id"));
        o.addProperty("status", m.get("read").getAsBoolean() ? "1" : "0");
        JsonObject order = find("orders", "id", s(m, "order_id"));
        if (order != null) {
            JsonObject g = find("goods", "id", s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id"));
            JsonObject info = new JsonObject();
            info.addProperty("id", s(order, "id"));
            info.addProperty("order_id", s(order, "order_num"));
            info.addProperty("order_goods_name", s(g, "goods_name"));
            info.addProperty("order_goods_photo", firstPhoto(g));
            o.add("order_info", info);
        }
        return o;
    }

    private JsonObject myAddress(Req r, JsonObject u) {
        JsonObject a = find("addresses", "addr_id", r.p("addr_id"));
        if (a == null || !s(a, "user_id").equals(s(u, "id"))) throw new Refused(reply("300", "地址不存在"));
        return a;
    }

    private void mineRoutes() {
        routes.put("app/buyer/goods_order.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : all("orders", "user_id", s(u, "id"))) {
                if (!o.has("deleted") && (r.p("order_status").isEmpty() || r.p("order_status").equals(s(o, "status")))) {
                    orders.add(0, orderEntry(o));
                }
            }
            return listReply("order_list", slice(orders, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put("app/buyer/goods_order_view.htm", r -> orderDetail(myOrder(r)));
        routes.put("app/buyer/goods_order_cancel.htm", r -> {
            JsonObject order = myOrder(r);
            if (!"10".equals(s(order, "status"))) return reply("-100", "订单不可取消");
            order.addProperty("status", "0");
            return reply(OK, null);
        });
        routes.put("app/buyer/del_order_form.htm", r -> {
            JsonObject order = myOrder(r);
            if (!"0".equals(s(order, "status")) && Integer.parseInt(s(order, "status")) < 40) return reply("-100", "订单不可删除");
            order.addProperty("deleted", true);
            return reply(OK, null);
        });
        routes.put("app/buyer/goods_order_cofirm.htm", r -> {
            JsonObject order = myOrder(r);
            if (!"30".equals(s(order, "status"))) return reply("-100", "订单未发货");
            order.addProperty("status", "40");
            return reply(OK, null);
        });
        routes.put("app/buyer/get_message.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : all("messages", "class_id", r.p("class_id"))) {
                if (s(m, "user_id").equals(s(u, "id"))) list.add(0, messageEntry(m));
            }
            int size = r.num("pageSize", 20);
            return listReply("message_list", slice(list, (r.num("pageNo", 1) - 1) * size, size, null));
        });
        routes.put("app/buyer/message_read.htm", r -> {
            JsonObject u = auth(r);
            JsonObject m = find("messages", "id", r.p("message_id"));
            if (m == null || !s(m, "user_id").equals(s(u, "id"))) return reply("300", "消息不存在");
            m.addProperty("read", true);
            return r.base + "app/message_detail.htm?id=" + s(m, "id");
        });
        routes.put("app/message_detail.htm", r -> {
            JsonObject m = find("messages", "id", r.p("id"));
            return m == null ? page("消息", "<p>消息不存在</p>") : page(s(m, "title"), "<p>" + s(m, "content") + "</p>");
        });
        routes.put("app/buyer/address_default.htm", r -> {
            JsonObject u = auth(r);
            for (JsonObject a : all("addresses", "user_id", s(u, "id"))) {
                if (a.get("default").getAsBoolean()) {
                    JsonObject o = address(a);
                    o.addProperty("code", OK);
                    return o;
                }
            }
            return reply("300", "没有默认地址");
        });
        routes.put("app/buyer/address_default_set.htm", r -> {
            JsonObject u = auth(r);
            JsonObject a = myAddress(r, u);
            for (JsonObject x : all("addresses", "user_id", s(u, "id"))) x.addProperty("default", x == a);
            return reply(OK, null);
        });
        routes.put("app/buyer/address_delete.htm", r -> {
            JsonObject u = auth(r);
            JsonObject a = myAddress(r, u);
            table("addresses").remove(a);
            List<JsonObject> left = all("addresses", "user_id", s(u, "id"));
            if (a.get("default").getAsBoolean() && !left.isEmpty()) left.get(0).addProperty("default", true);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            return o;
        });
    }

    // ---- vshop ----

    /** The shop's shelf rows of a table (goods or brands), in their order. */
    private List<JsonObject> sorted(String table, String shopId) {
        List<JsonObject> rows = all(table, "shop_id", shopId);
        rows.sort((a, b) -> Integer.compare(num(a, "sort"), num(b, "sort")));
        return rows;
    }

    /** Moves the row at 1-based position from to position to, renumbering the order. */
    private JsonObject move(String table, Req r) {
        List<JsonObject> rows = sorted(table, r.p("shop_id"));
        int from = r.num("index1", 0) - 1, to = r.num("index2", 0) - 1;
        if (from < 0 || to < 0 || from >= rows.size() || to >= rows.size()) return reply("300", "位置错误");
        rows.add(to, rows.remove(from));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("sort", i + 1);
        return reply(OK, null);
    }

    private JsonObject shelfGoods(JsonObject g, String rowId, String shopId) {
        JsonObject o = goodsItem(g, shopId);
        o.addProperty("goods_id", s(g, "id"));
        o.addProperty("id", rowId);
        o.addProperty("goods_photo", firstPhoto(g));
        o.addProperty("boned", s(g, "bonded"));
        // Low stock: the row offers replenishment, with the number of shops that asked for it.
        if (num(g, "goods_inventory") < LOW_STOCK) o.addProperty("replenishment_count", String.valueOf(all("replenish", "goods_id", s(g, "id")).size()));
        return o;
    }

    static final int LOW_STOCK = 10;

    /** Asks for replenishment of a goods (UPDATE) or withdraws the shop's request (CANCEL), with the new count. */
    private JsonObject replenish(Req r) {
        if (find("goods", "id", r.p("goods_id")) == null || find("shops", "id", r.p("shop_id")) == null) return reply("300", "商品不存在");
        boolean asked = removeRow("replenish", r.p("shop_id"), "goods_id", r.p("goods_id")).get("code").getAsString().equals(OK);
        if (!asked) addRow("replenish", r.p("shop_id"), "goods_id", r.p("goods_id"));
        JsonObject o = reply(asked ? "200" : "100", null);
        o.addProperty("count", String.valueOf(all("replenish", "goods_id", r.p("goods_id")).size()));
        return o;
    }

    private JsonObject brandRow(JsonObject b, String rowId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", rowId);
        o.addProperty("brand_id", s(b, "id"));
        o.addProperty("brand_name", s(b, "name"));
        o.addProperty("brand_photo", s(b, "logo"));
        o.addProperty("brand_saleing", String.valueOf(goodsOf("", s(b, "id")).size()));
        o.addProperty("remark", s(b, "intro"));
        return o;
    }

    private JsonObject addRow(String table, String shopId, String key, String value) {
        if (value.isEmpty()) return reply("300", "参数错误");
        for (JsonObject x : all(table, "shop_id", shopId)) if (value.equals(s(x, key))) return reply("300", "已添加");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(table, "id", 1));
        row.addProperty("shop_id", shopId);
        row.addProperty(key, value);
        row.addProperty("sort", all(table, "shop_id", shopId).size() + 1);
        table(table).add(row);
        return reply(OK, null);
    }

    private JsonObject removeRow(String table, String shopId, String key, String value) {
        boolean gone = false;
        for (JsonObject x : all(table, "shop_id", shopId)) {
            if (value.equals(s(x, key))) gone |= table(table).remove(x);
        }
        return reply(gone ? OK : "300", gone ? null : "不在店铺中");
    }

    /** Counts of today, this month and all: orders (sales) or visits of a shop. */
    private JsonObject tally(List<JsonObject> rows) {
        long now = System.currentTimeMillis();
        int day = 0, month = 0;
        for (JsonObject o : rows) {
            long t = o.get("add_time").getAsLong();
            if (sameDay(t, now)) day++;
            if (sameMonth(t, now)) month++;
        }
        JsonObject desc = new JsonObject();
        desc.addProperty("day", String.valueOf(day));
        desc.addProperty("month", String.valueOf(month));
        desc.addProperty("count", String.valueOf(rows.size()));
        JsonObject o = count(rows.size());
        o.add("desc", desc);
        return o;
    }

    private JsonObject shopOrder(Req r) {
        JsonObject u = auth(r);
        JsonObject order = find("orders", "id", r.p("order_id"));
        if (order == null || s(u, "shop_id").isEmpty() || !s(order, "shop_id").equals(s(u, "shop_id"))) {
            throw new Refused(reply("-200", "订单不存在"));
        }
        return order;
    }

    private void shopRoutes() {
        String d = "app/distributer/distributeshoprecommend";
        routes.put("app/update_shopName.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            JsonObject shop = u == null ? null : find("shops", "id", s(u, "shop_id"));
            if (shop == null || r.p("text").isEmpty()) return reply("300", "修改失败");
            shop.addProperty("1".equals(r.p("type")) ? "desc" : "name", r.p("text"));
            return reply("200", null);
        });
        routes.put("app/update_shopImg.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            JsonObject shop = u == null ? null : find("shops", "id", s(u, "shop_id"));
            if (shop == null || !uploads.containsKey(r.p("img"))) return reply("300", "上传失败");
            shop.addProperty("1".equals(r.p("type")) ? "bgimg" : "photo", r.base + "app/" + r.p("img"));
            return reply("200", null);
        });
        routes.put("app/upload/*", r -> uploads.containsKey(r.path.substring(4)) ? uploads.get(r.path.substring(4)) : reply("300", "文件不存在"));
        routes.put(d + "goods_list.htm", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : sorted("shelf", r.p("shop_id"))) {
                rows.add(shelfGoods(find("goods", "id", s(x, "goods_id")), s(x, "id"), r.p("shop_id")));
            }
            return listReply("distributeshoprecommendgoods_list", slice(rows, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put(d + "goods_add.htm", r -> find("goods", "id", r.p("goods_id")) == null ? reply("300", "商品不存在")
                : addRow("shelf", r.p("shop_id"), "goods_id", r.p("goods_id")));
        routes.put(d + "goods_del.htm", r -> removeRow("shelf", r.p("shop_id"), "goods_id", r.p("goods_id")));
        routes.put(d + "goods_sort.htm", r -> move("shelf", r));
        routes.put(d + "brand_sort.htm", r -> move("shop_brands", r));
        routes.put(d + "brand_add.htm", r -> find("brands", "id", r.p("brand_id")) == null ? reply("300", "品牌不存在")
                : addRow("shop_brands", r.p("shop_id"), "brand_id", r.p("brand_id")));
        routes.put(d + "brand_del.htm", r -> "brand".equals(r.p("type")) || r.p("goods_id").isEmpty()
                ? removeRow("shop_brands", r.p("shop_id"), "brand_id", r.p("brand_id"))
                : removeRow("shelf", r.p("shop_id"), "goods_id", r.p("goods_id")));
        routes.put(d + "brand_list.htm", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : sorted("shop_brands", r.p("shop_id"))) rows.add(brandRow(find("brands", "id", s(x, "brand_id")), s(x, "id")));
            return listReply("distributeshoprecommendbrand_list", slice(rows, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put(d + "goods_goods_list.htm", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goodsOf("", r.p("brand_id"))) {
                String rowId = "";
                for (JsonObject x : all("shelf", "shop_id", r.p("shop_id"))) if (s(g, "id").equals(s(x, "goods_id"))) rowId = s(x, "id");
                rows.add(shelfGoods(g, rowId, r.p("shop_id")));
            }
            return listReply("distributeshoprecommendgoods_goods_list", slice(rows, 0, rows.size(), null));
        });
        routes.put("app/update_replenishmentGoods.htm", this::replenish);
        routes.put("app/distributer/goods_order_fen.htm", r -> tally(sales(r.p("shop_id"))));
        routes.put("app/shop_access_log_fen.htm", r -> tally(all("visits", "shop_id", r.p("shop_id"))));
        routes.put("app/distributer/goods_order.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> orders = new ArrayList<>();
            List<JsonObject> sold = all("orders", "shop_id", s(u, "shop_id"));
            java.util.Collections.reverse(sold); // newest first: by time, then the later stored
            sold.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            for (JsonObject o : sold) {
                if (s(u, "shop_id").isEmpty() || !(r.p("order_status").isEmpty() || r.p("order_status").equals(s(o, "status")))) continue;
                JsonObject e = orderEntry(o);
                e.addProperty("user_name", s(find("users", "id", s(o, "user_id")), "userName"));
                e.addProperty("order_total_profit", money(orderProfit(o)));
                JsonArray profits = new JsonArray();
                for (JsonElement i : o.getAsJsonArray("items")) profits.add(money(d(i.getAsJsonObject(), "profit") * d(i.getAsJsonObject(), "count")));
                e.add("profits_list", profits);
                orders.add(e);
            }
            return listReply("order_list", slice(orders, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put("app/distributer/goods_order_view.htm", r -> orderDetail(shopOrder(r)));
        // Bills. depositType "1": profits of the shop's received orders; "0": the owner's
        // spending (balance payments and the logged withdrawals). Unconfirmed: profits of orders
        // paid or shipped but not yet received.
        routes.put("app/buyer/predeposit_daliy.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(r.p("depositType"))) {
                for (JsonObject o : sales(s(u, "shop_id"))) if ("40".equals(s(o, "status"))) rows.add(bill("3", o, orderProfit(o), ""));
            } else {
                for (JsonObject o : all("orders", "user_id", s(u, "id"))) {
                    if ("balance".equals(s(o, "pay_type"))) rows.add(bill("1", o, -payable(o), "余额支付"));
                }
                for (JsonObject l : all("predeposit_logs", "user_id", s(u, "id"))) rows.add(bill(s(l, "type"), l, d(l, "amount"), s(l, "payment")));
            }
            rows.sort((a, b) -> b.get("at").getAsLong() < a.get("at").getAsLong() ? -1 : 1);
            int size = r.num("pageSize", 20), from = (r.num("pageNum", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) page.add(rows.get(i));
            JsonObject o = reply(OK, null);
            o.add("data", page);
            return o;
        });
        routes.put("app/buyer/uncomfirm_money.htm", r -> {
            JsonObject u = auth(r);
            JsonArray rows = new JsonArray();
            double sum = 0;
            for (JsonObject o : sales(s(u, "shop_id"))) {
                if ("40".equals(s(o, "status"))) continue;
                rows.add(bill("3", o, orderProfit(o), ""));
                sum += orderProfit(o);
            }
            JsonObject o = reply(OK, null);
            o.addProperty("uncomfirmMoney", money(sum));
            o.add("data", rows);
            return o;
        });
    }

    /** One bill row (BillManagerEntity) of an order or a log, with its time kept in "at" for sorting. */
    private JsonObject bill(String type, JsonObject from, double amount, String payment) {
        long at = from.has("pay_time") ? from.get("pay_time").getAsLong() : from.get("add_time").getAsLong();
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("amount", money(amount));
        b.addProperty("order_id", s(from, "order_num"));
        b.addProperty("payment", payment);
        b.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(at)));
        b.addProperty("at", at);
        return b;
    }

    // ---- checkout and coupons ----

    private double cartTotal(List<JsonObject> carts) {
        double total = 0;
        for (JsonObject c : carts) total += d(c, "price") * num(c, "count");
        return total;
    }

    private List<JsonObject> cartsByIds(String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject c = find("carts", "id", id.trim());
            if (c != null) out.add(c);
        }
        return out;
    }

    private JsonObject coupon(JsonObject c) {
        long end = c.get("add_time").getAsLong() + num(c, "valid_days") * DAY;
        JsonObject o = new JsonObject();
        o.addProperty("coupon_id", s(c, "id"));
        o.addProperty("coupon_name", s(c, "name"));
        o.addProperty("coupon_amount", d(c, "amount"));
        o.addProperty("coupon_status", c.has("used") ? 1 : end < System.currentTimeMillis() ? 2 : 0);
        o.addProperty("coupon_addTime", s(c, "add_time"));
        o.addProperty("coupon_endTime", String.valueOf(end));
        return o;
    }

    private List<JsonObject> usableCoupons(String userId, double price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("coupons", "user_id", userId)) {
            JsonObject o = coupon(c);
            if (num(o, "coupon_status") == 0 && d(c, "limit") <= price) out.add(o);
        }
        return out;
    }

    private void checkoutRoutes() {
        routes.put("app/goods_cart2.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> carts = cartsById(u, r.p("cart_ids"));
            if (carts.isEmpty()) return reply("300", "购物车商品不存在");
            JsonObject o = reply(OK, null);
            o.addProperty("store_ids", "self");
            o.addProperty("cart_ids", r.p("cart_ids"));
            o.addProperty("order_goods_price", money(cartTotal(carts)));
            return o;
        });
        routes.put("app/goods_cart2_goodsInfo.htm", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : cartsByIds(r.p("cart_ids"))) list.add(cartItem(c));
            return listReply("goods_list", list);
        });
        routes.put("app/goods_cart2_inventory.htm", r -> {
            JsonObject u = auth(r);
            JsonObject o = new JsonObject();
            int code = 100;
            for (JsonObject c : cartsById(u, r.p("app_cart_ids"))) {
                if (num(c, "count") > stockOf(find("goods", "id", s(c, "goods_id")), s(c, "gsp"))) code = -600;
            }
            o.addProperty("code", code);
            return o;
        });
        routes.put("app/get_order_ship_price.htm", r -> {
            JsonObject ship = db.getAsJsonObject("ship");
            double total = cartTotal(cartsByIds(r.p("cart_ids")));
            JsonObject o = reply(OK, null);
            o.addProperty("ship_price", total >= d(ship, "free_over") ? 0 : d(ship, "price"));
            return o;
        });
        routes.put("app/goods_cart2_coupon.htm", r -> {
            JsonArray list = new JsonArray();
            double price = r.p("order_goods_price").isEmpty() ? 0 : Double.parseDouble(r.p("order_goods_price"));
            for (JsonObject c : usableCoupons(r.p("user_id"), price)) list.add(c);
            return listReply("coupon_list", list);
        });
        routes.put("app/buyer/coupon_count.htm", r -> {
            JsonObject u = auth(r);
            JsonObject o = new JsonObject();
            o.addProperty("ret", OK);
            o.addProperty("count", String.valueOf(usableCoupons(s(u, "id"), Double.MAX_VALUE).size()));
            return o;
        });
        routes.put("app/buyer/coupon.htm", r -> {
            JsonObject u = auth(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : all("coupons", "user_id", s(u, "id"))) list.add(0, coupon(c));
            return listReply("coupon_list", slice(list, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put("app/coupon_remove.htm", r -> {
            JsonObject c = find("coupons", "id", r.p("coupon_id"));
            return c != null && table("coupons").remove(c) ? reply(OK, null) : reply("300", "优惠券不存在");
        });
    }

    // ---- settings, discovery, sales, brands, articles ----

    private void otherRoutes() {
        routes.put("app/buyer/wechat.htm", r -> {
            JsonObject u = auth(r);
            String openid = wxCodes.get(r.p("code"));
            if (openid == null) {
                JsonObject t = wxAccessToken(r);
                if (!t.has("openid")) return reply("-100", "授权失败");
                openid = s(t, "openid");
            }
            String union = s(find("wechat_users", "openid", openid), "unionid");
            JsonObject holder = find("users", "weixin_union_id", union);
            if (holder != null && holder != u) return reply("-200", "该微信已绑定其他账号");
            u.addProperty("weixin_union_id", union);
            return reply(OK, null);
        });
        routes.put("app/training_teacher_code.htm", r -> db.getAsJsonObject("teacher_qr").deepCopy());
        routes.put("app/buyer/app_update_user_mobile.htm", r -> {
            JsonObject u = auth(r);
            if (!codeMatches(r.p("mobile"), r.p("verify_code"))) return reply("-200", "验证码错误");
            if (find("users", "mobile", r.p("mobile")) != null) return reply("-300", "手机号已注册");
            smsCodes.remove(r.p("mobile"));
            u.addProperty("mobile", r.p("mobile"));
            return reply(OK, null);
        });
        routes.put("app/observeList.htm", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all("posts", null, null)) {
                JsonObject o = p.deepCopy();
                o.addProperty("time", s(p, "add_time"));
                o.remove("add_time");
                if (!s(p, "href").isEmpty()) o.addProperty("href", r.base + s(p, "href"));
                list.add(0, o);
            }
            int size = r.num("pageSize", 20);
            return listReply("list", slice(list, (r.num("pageNum", 1) - 1) * size, size, null));
        });
        routes.put("app/saleCount.htm", r -> {
            List<JsonObject> sales = sales(r.p("shop_id"));
            Calendar c = Calendar.getInstance();
            JsonObject o = reply(OK, null);
            o.addProperty("today_order", String.valueOf(countSince(sales, at(c, 0, "00:00"), Long.MAX_VALUE)));
            o.addProperty("week_order", String.valueOf(countSince(sales, at(c, -6, "00:00"), Long.MAX_VALUE)));
            Calendar m = (Calendar) c.clone();
            m.set(Calendar.DAY_OF_MONTH, 1);
            long monthStart = at(m, 0, "00:00");
            m.add(Calendar.MONTH, -1);
            o.addProperty("month_order", String.valueOf(countSince(sales, monthStart, Long.MAX_VALUE)));
            o.addProperty("last_month_order", String.valueOf(countSince(sales, at(m, 0, "00:00"), monthStart)));
            o.add("seven_days", days(sales, at(c, -6, "00:00"), 7));
            return o;
        });
        routes.put("app/daliySaleCount.htm", r -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            long begin = f.parse(r.p("begin")).getTime(), end = f.parse(r.p("end")).getTime();
            return listReply("list", days(sales(r.p("shop_id")), begin, (int) ((end - begin) / DAY) + 1));
        });
        routes.put("app/brand_list.htm", r -> {
            Map<String, JsonArray> byWord = new java.util.TreeMap<>();
            for (JsonObject b : all("brands", null, null)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(b, "id"));
                o.addProperty("name", s(b, "name"));
                o.addProperty("photo", s(b, "logo"));
                o.addProperty("remark", s(b, "intro"));
                o.addProperty("brand_saleing", String.valueOf(goodsOf("", s(b, "id")).size()));
                boolean mine = false;
                for (JsonObject x : all("shop_brands", "shop_id", r.p("shop_id"))) mine |= s(b, "id").equals(s(x, "brand_id"));
                o.addProperty("shelf_status", mine);
                byWord.computeIfAbsent(s(b, "word"), k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byWord.entrySet()) {
                JsonObject w = new JsonObject();
                w.addProperty("word", e.getKey());
                w.add("brand_list", e.getValue());
                list.add(w);
            }
            return listReply("brand_list", list);
        });
        routes.put("app/distributer/distributeshoprecommendbrand_add.htm", r -> find("brands", "id", r.p("brand_id")) == null
                ? reply("300", "品牌不存在") : addRow("shop_brands", r.p("shop_id"), "brand_id", r.p("brand_id")));
        routes.put("app/goods_article_list.htm", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : all("articles", "goods_id", r.p("goods_id"))) {
                if (!r.p("user_id").isEmpty() ? !r.p("user_id").equals(s(a, "user_id")) : !s(a, "user_id").isEmpty()) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "goods_id", "user_id", "at_content"}) o.addProperty(k, s(a, k));
                o.addProperty("goods_name", s(find("goods", "id", s(a, "goods_id")), "goods_name"));
                JsonArray imgs = a.getAsJsonArray("images");
                for (int i = 0; i < imgs.size() && i < 9; i++) o.addProperty("at_acc" + (i + 1), imgs.get(i).getAsString());
                list.add(0, o);
            }
            return listReply("goodsarticlelist", slice(list, r.num("beginCount", 0), r.num("selectCount", 10), null));
        });
        routes.put("app/goods_article_add.htm", r -> {
            if (find("goods", "id", r.p("goods_id")) == null || find("users", "id", r.p("user_id")) == null) return reply("-100", "发布失败");
            if (r.p("at_content").isEmpty()) return reply("200", "内容为空");
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId("articles", "id", 1));
            a.addProperty("goods_id", r.p("goods_id"));
            a.addProperty("user_id", r.p("user_id"));
            a.addProperty("at_content", r.p("at_content"));
            a.addProperty("add_time", System.currentTimeMillis());
            JsonArray imgs = new JsonArray();
            for (int i = 1; i <= 9; i++) if (uploads.containsKey(r.p("image" + i))) imgs.add(r.base + "app/" + r.p("image" + i));
            a.add("images", imgs);
            table("articles").add(a);
            return reply(OK, null);
        });
        routes.put("app/goods_article_del.htm", r -> {
            JsonObject a = find("articles", "id", r.p("id"));
            if (a == null || s(a, "user_id").isEmpty()) return reply("200", "只能删除自己的文案");
            table("articles").remove(a);
            return reply(OK, null);
        });
        routes.put("app/get_two_dimension_code.htm", r -> {
            JsonObject o = reply(OK, null);
            // the QR code's picture (of the share page app/shareDetail.htm with the same query)
            o.addProperty("url", IMG + "qr.png?shop_id=" + r.p("shop_id") + "&type=" + r.p("type")
                    + "&value=" + r.p("goods_id") + r.p("brand_id") + r.p("observe_id"));
            return o;
        });
    }

    private static int countSince(List<JsonObject> rows, long from, long to) {
        int n = 0;
        for (JsonObject o : rows) {
            long t = o.get("add_time").getAsLong();
            if (t >= from && t < to) n++;
        }
        return n;
    }

    private static JsonArray days(List<JsonObject> rows, long from, int count) {
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < count && i < 366; i++) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            long start = at(c, i, "00:00");
            JsonObject o = new JsonObject();
            o.addProperty("day", f.format(new Date(start)));
            o.addProperty("count", countSince(rows, start, at(c, i + 1, "00:00")));
            out.add(o);
        }
        return out;
    }

    // ---- pay, shipment, members, agent ----

    private void moreMineRoutes() {
        routes.put("app/buyer/alipay_sign.htm", r -> {
            JsonObject order = myOrder(r);
            if (!"10".equals(s(order, "status"))) return reply("-500", "订单已支付");
            JsonObject o = reply(OK, null);
            // The sign is 32 random hex characters rather than an RSA signature over the other
            // fields, which Alipay requires when sign_type is RSA.
            o.addProperty("orderInfo", "out_trade_no=\"" + s(order, "order_num") + "\"&subject=\"" + s(order, "order_num")
                    + "\"&total_fee=\"" + money(payable(order)) + "\"&notify_url=\"" + r.base + "alipay/notify"
                    + "\"&sign_type=\"RSA\"&sign=\"" + newToken() + "\"");
            return o;
        });
        routes.put("app/pay/wx_pay.htm", r -> {
            r.p.put("order_id", r.p("id"));
            JsonObject order = myOrder(r);
            JsonObject o = new JsonObject();
            if (!"10".equals(s(order, "status"))) {
                o.addProperty("msg", "paid");
                return o;
            }
            o.addProperty("msg", "success");
            o.addProperty("partnerId", "1900000109");
            o.addProperty("prepayId", "wx" + newToken());
            order.addProperty("prepay_id", s(o, "prepayId"));
            o.addProperty("nonceStr", newToken().substring(0, 16));
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("packageValue", "Sign=WXPay");
            o.addProperty("sign", newToken().toUpperCase(Locale.US));
            return o;
        });
        // the payment platforms' notices: WeChat's (its API stands under weixin/) and Alipay's notify_url
        routes.put("weixin/pay/notify", r -> payNotice("prepay_id", r.p("prepay_id"), "wechat"));
        routes.put("alipay/notify", r -> "TRADE_SUCCESS".equals(r.p("trade_status"))
                ? payNotice("order_num", r.p("out_trade_no"), "alipay") : reply("300", "未支付"));
        routes.put("app/buyer/goods_order_ship.htm", r -> {
            JsonObject order = myOrder(r);
            JsonObject ship = order.getAsJsonObject("ship");
            JsonObject o = new JsonObject();
            o.addProperty("good_photo", firstPhoto(find("goods", "id", s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id"))));
            if (ship != null) {
                o.addProperty("shipcode", s(ship, "code"));
                o.addProperty("shipname", s(ship, "name"));
                o.addProperty("status", "40".equals(s(order, "status")) ? "6" : "8");
                o.addProperty("message", "");
                JsonArray content = new JsonArray();
                JsonArray events = ship.getAsJsonArray("events");
                for (int k = events.size() - 1; k >= 0; k--) {
                    JsonElement e = events.get(k);
                    JsonObject c = new JsonObject();
                    c.addProperty("content", s(e.getAsJsonObject(), "content"));
                    c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(
                            order.get("add_time").getAsLong() + (long) (d(e.getAsJsonObject(), "hours") * 3600000))));
                    content.add(c);
                }
                o.add("content", content);
            } else {
                // shipped without tracking: the app reads status "0" as no result
                o.addProperty("status", "0");
            }
            JsonArray list = new JsonArray();
            list.add(o);
            return listReply("json_list", list);
        });
        routes.put("app/distributer/search_order.htm", r -> {
            JsonObject u = auth(r);
            if (!s(u, "verify").equals(r.header("verify"))) return reply(VERIFY_ERROR, "验证失败");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : all("orders", "shop_id", s(u, "shop_id"))) {
                String text = s(o, "order_num") + s(find("users", "id", s(o, "user_id")), "userName");
                for (JsonElement i : o.getAsJsonArray("items")) text += s(find("goods", "id", s(i.getAsJsonObject(), "goods_id")), "goods_name");
                if (!s(u, "shop_id").isEmpty() && !r.p("keyword").isEmpty() && text.contains(r.p("keyword"))) {
                    JsonObject e = orderEntry(o);
                    e.addProperty("user_name", s(find("users", "id", s(o, "user_id")), "userName"));
                    e.addProperty("order_total_profit", money(orderProfit(o)));
                    found.add(0, e);
                }
            }
            return listReply("order_list", slice(found, 0, found.size(), null));
        });
        routes.put("dbuy/get_near_agent.htm", r -> {
            JsonObject u = find("users", "id", r.p("user_id"));
            JsonObject shop = u == null ? null : find("shops", "id", s(u, "shop_id"));
            // 0: applied to the agent above (the inviting shop); 100: applied before; 200: already an agent.
            if (shop == null) return reply("300", "未开通微店");
            if (shop.has("agent")) return reply("200", "您已是代理");
            if (find("agent_applications", "user_id", s(u, "id")) != null) return reply("100", "您已提交过申请");
            JsonObject parent = find("shops", "id", s(shop, "parent"));
            if (parent == null) return reply("300", "附近暂无代理");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", s(u, "id"));
            a.addProperty("agent_shop_id", s(parent, "id"));
            table("agent_applications").add(a);
            JsonObject o = reply("0", null);
            o.addProperty("parent_shop_id", s(parent, "id"));
            o.addProperty("parent_user_mobile", s(find("users", "id", s(parent, "owner")), "mobile"));
            return o;
        });
        routes.put("app/distributer/appdistributeshopmembers_list.htm", r -> {
            Map<String, Integer> buyers = new java.util.LinkedHashMap<>();
            for (JsonObject o : sales(r.p("shop_id"))) buyers.merge(s(o, "user_id"), 1, Integer::sum);
            JsonArray members = new JsonArray(), gold = new JsonArray(), invited = new JsonArray();
            for (Map.Entry<String, Integer> b : buyers.entrySet()) {
                JsonObject m = member(find("users", "id", b.getKey()), b.getValue() + "单");
                members.add(m);
                if (b.getValue() >= 2) gold.add(m);
            }
            for (JsonObject shop : all("shops", "parent", r.p("shop_id"))) invited.add(member(find("users", "id", s(shop, "owner")), s(shop, "name")));
            JsonObject o = reply(OK, null);
            o.addProperty("appdistributeshopmembers_count", String.valueOf(members.size()));
            o.add("appdistributeshopmembers_list", members);
            o.add("myinvitation_list", invited);
            o.add("goldmembers_list", gold);
            return o;
        });
        routes.put("app/distributer/share_log.htm", r -> {
            JsonObject u = auth(r);
            JsonArray logs = new JsonArray();
            for (JsonObject shop : all("shops", "parent", s(u, "shop_id"))) {
                if (s(u, "shop_id").isEmpty()) continue;
                JsonObject owner = find("users", "id", s(shop, "owner"));
                JsonObject l = new JsonObject();
                l.addProperty("nick_name", s(owner, "userName"));
                l.addProperty("is_distributer", "1");
                l.addProperty("date", s(shop, "add_time"));
                logs.add(l);
            }
            // Invited users who have not opened a shop (yet).
            for (JsonObject inv : all("invitations", "shop_id", s(u, "shop_id"))) {
                JsonObject user = find("users", "id", s(inv, "user_id"));
                if (s(u, "shop_id").isEmpty() || !s(user, "shop_id").isEmpty()) continue;
                JsonObject l = new JsonObject();
                l.addProperty("nick_name", s(user, "userName"));
                l.addProperty("is_distributer", "0");
                l.addProperty("date", String.valueOf(inv.get("add_time").getAsLong()));
                logs.add(l);
            }
            return listReply("logs", logs);
        });
    }

    private JsonObject member(JsonObject u, String article) {
        JsonObject m = new JsonObject();
        m.addProperty("name", s(u, "userName"));
        m.addProperty("photo", s(u, "photo"));
        m.addProperty("article", article);
        return m;
    }
}
