package com.talrera.ecapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.LoginWayOneActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.stubserver.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The shop server stand-in for one test, and the shop owner logged in through the login screen. */
public final class TestShop {

    /** The seeded shop owner (shop 1002). */
    public static final String OWNER_MOBILE = "13800000001";

    public static ShopServer start() throws Exception {
        ApiServer.dropStale();
        // Robolectric's external storage is a temporary folder; unmounted, the app would write
        // pictures and downloads under this machine's /data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ImageUtil.SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/";
        ShopServer shop = new ShopServer();
        ApiServer.start(shop::handle);
        return shop;
    }

    /** Logs the owner in as a user does and returns the server, with App.account stored. */
    public static ShopServer loggedIn() throws Exception {
        ShopServer shop = start();
        logIn(shop, OWNER_MOBILE);
        return shop;
    }

    /** Logs the seeded user of this mobile in through the login screen, on the given server. */
    public static void logIn(ShopServer shop, String mobile) throws Exception {
        LoginWayOneActivity login = Robolectric.buildActivity(LoginWayOneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.telephoneEt)).setText(mobile);
        login.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> shop.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.verCodeEt)).setText(shop.smsCode(mobile));
        login.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, App.account.getMobile());
    }

    /** Lays the list out tall enough for its rows and returns the row at this position, or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Clicks a view and returns the screen it starts, if any. */
    public static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
