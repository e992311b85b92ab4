/*
 * Logs in with a dbuy number and password through dbuyLogin, which types both fields, submits,
 * waits for the started intent and returns it. BindPhoneActivityTest reuses the helper to reach
 * the bind screen. D10001 already has the owner's phone and goes home, while D10002 goes to phone
 * binding.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with the dbuy number and password: home, or binding a phone first. */
@RunWith(RobolectricTestRunner.class)
public class LoginWayTwoActivityTest {

    /** Logs in on the dbuy login screen and returns the screen it opens. */
    static Intent dbuyLogin(String no, String password) throws Exception {
        LoginWayTwoActivity login = Robolectric.buildActivity(LoginWayTwoActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_no)).setText(no);
        ((EditText) login.findViewById(R.id.tv_pwd)).setText(password);
        login.findViewById(R.id.submitTv).performClick();
        // Submit answers asynchronously; peek waits without consuming, and get then takes the
        // intent.
        ApiServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void boundAccountGoesHomeAndUnboundOneToPhoneBinding() throws Exception {
        TestShop.start();
        assertEquals(HomeActivity.class.getName(), dbuyLogin("D10001", "123456").getComponent().getClassName());
        // A bound login fills App.account with the owner's mobile.
        assertEquals(TestShop.OWNER_MOBILE, App.account.getMobile());

        Intent bind = dbuyLogin("D10002", "abc123");
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is handed the dbuy number and a non-empty create_time, which
        // BindPhoneActivity needs for its request.
        assertEquals("D10002", bind.getStringExtra("d_buy_no"));
        assertFalse(bind.getStringExtra("create_time").isEmpty());
    }
}
