package com.talrera.ecapp.module.vshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.view.TopTableScrollView;
import com.talrera.stubserver.ShopServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/** What the shop-owner screen tests share: a login by any mobile, list rows, server reads. */
final class VShopTesting {

    /** Logs in the seeded user of this mobile through the login screen, as TestShop does. */
    static ShopServer login(String mobile) throws Exception {
        ShopServer shop = TestShop.start();
        TestShop.logIn(shop, mobile);
        return shop;
    }

    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ApiServer.await(() -> App.account.getShopId() != null);
        return home;
    }

    /** Opens the home screen, which stores the shop (id, name, pictures) on the account, and taps id there. */
    static <T extends Activity> T fromHome(Class<T> screen, int id) throws Exception {
        HomeActivity home = home();
        Intent intent = TestShop.click(home, home.findViewById(id));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The goods manager of the user of this mobile, opened from the shop home. */
    static GoodsManagerActivity goodsManager(String mobile) throws Exception {
        login(mobile);
        Activity shop = fromHome(MineShopActivity.class, R.id.homeShopTv);
        Intent open = TestShop.click(shop, shop.findViewById(R.id.goodsManagerTv));
        return Robolectric.buildActivity(GoodsManagerActivity.class, open).setup().get();
    }

    /** The view of the row at position, after the list is laid out as the screen shows it. */
    /** Taps the tab titled title in a TopTableScrollView and returns the list (listId) of the page it shows. */
    static RecyclerView tab(Activity activity, int tableId, int title, int listId) {
        TopTableScrollView table = activity.findViewById(tableId);
        find(table, activity.getString(title)).performClick();
        ViewPager pager = table.getViewPager();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(listId);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Reads a server answer, as a client of the shop would. */
    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.base() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
