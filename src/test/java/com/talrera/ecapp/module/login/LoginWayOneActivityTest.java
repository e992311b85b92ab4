/*
 * Covers the SMS login screen. TestShop.loggedIn performs the login, and the account it stored in
 * Realm is checked. A wrong code must leave that account untouched. The sendCode helper reads the
 * toast each send-code answer produces. The send-code test calls it three times against one
 * server, so the answers depend on order: sent, then too often for the same number, then not an
 * owner for another number.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with the phone and the SMS code; the send-code answers 100, 300 and 500. */
@RunWith(RobolectricTestRunner.class)
public class LoginWayOneActivityTest {

    @Test
    public void smsLoginStoresTheAccountAndOpensHome() throws Exception {
        TestShop.loggedIn();
        // Reads what was written to the default Realm rather than App.account, so the stored copy
        // is checked.
        Account stored = Realm.getDefaultInstance().where(Account.class).findFirst();
        assertEquals(TestShop.OWNER_MOBILE, stored.getMobile());
        assertEquals("1", stored.getUserId());
        assertFalse(stored.getToken().isEmpty());
        assertTrue(SPEngine.getInstance().isLoggedIn());
    }

    @Test
    public void wrongCodeKeepsTheStoredAccount() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        // The token is kept to compare after the failed attempt.
        String token = App.account.getToken();
        LoginWayOneActivity login = Robolectric.buildActivity(LoginWayOneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.telephoneEt)).setText(TestShop.OWNER_MOBILE);
        ((EditText) login.findViewById(R.id.verCodeEt)).setText("000000");
        // Reset so the await below sees only the toast from this click.
        ShadowToast.reset();
        login.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.verification_error), ShadowToast.getTextOfLatestToast());
        assertEquals(token, App.account.getToken());
        assertEquals("1", App.account.getUserId());
    }

    private static String sendCode(ShopServer shop, String mobile) throws Exception {
        LoginWayOneActivity login = Robolectric.buildActivity(LoginWayOneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.telephoneEt)).setText(mobile);
        ShadowToast.reset();
        login.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Runs the pending main-looper tasks, so the button text reflects the answer before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = login.findViewById(R.id.getVerCodeTv);
        // Compares two booleans: a sent toast must come with button text ending in "s", and any
        // other answer with text that does not.
        assertEquals(ShadowToast.getTextOfLatestToast().equals(login.getString(R.string.verify_code_send)),
                button.getText().toString().endsWith("s"));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendCodeAnswersSentTooOftenOrNotAnOwner() throws Exception {
        ShopServer shop = TestShop.start();
        App app = App.getInstance();
        assertEquals(app.getString(R.string.verify_code_send), sendCode(shop, TestShop.OWNER_MOBILE));
        // The first send also leaves a code on the server for this number.
        assertNotNull(shop.smsCode(TestShop.OWNER_MOBILE));
        // A second send right after the first, for the same number, gets the too-often answer.
        assertEquals(app.getString(R.string.verify_code_send_more), sendCode(shop, TestShop.OWNER_MOBILE));
        // 13800000002 gets the not-a-shop-owner answer from the seeded server.
        assertEquals(app.getString(R.string.not_shoper), sendCode(shop, "13800000002"));
    }
}
