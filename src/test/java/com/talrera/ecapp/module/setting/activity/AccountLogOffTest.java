/*
 * Checks log-off end to end. After login the home screen binds a push channel for user 1 on the
 * shop server. The account screen's log-off then asks for confirmation. Declining changes nothing.
 * Accepting ends the local login and starts the login choice screen, and the server-side push
 * unbind is polled for afterwards.
 */
package com.talrera.ecapp.module.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging off unbinds push on the server, ends the login and shows the login choice. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogOffTest {

    @Test
    public void logOffUnbindsPushAndShowsLoginChoice() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until push is bound for user 1, so the empty channel at the end can only come from
        // the log-off.
        ApiServer.await(() -> !shop.pushChannel("1").isEmpty());

        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        details.findViewById(R.id.logOffTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Declining leaves both the server's push binding and the local login in place.
        confirm.findViewById(R.id.noTv).performClick();
        assertFalse(shop.pushChannel("1").isEmpty());
        assertTrue(SPEngine.getInstance().isLoggedIn());

        details.findViewById(R.id.logOffTv).performClick();
        confirm.findViewById(R.id.yesTv).performClick();
        assertFalse(SPEngine.getInstance().isLoggedIn());
        assertEquals(LoginModelChoiceActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The server-side unbind is polled for with ApiServer.await, unlike the local logout,
        // which is asserted directly above.
        ApiServer.await(() -> shop.pushChannel("1").isEmpty());
    }
}
