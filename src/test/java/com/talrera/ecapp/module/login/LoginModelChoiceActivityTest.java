/*
 * Opens the login choice screen against the stub server and follows each of its three links by the
 * intent it starts: phone login, dbuy login, and the user agreement. The agreement screen is built
 * and checked for the URL its web view loaded.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login choice offers the two login ways and opens the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelChoiceActivityTest {

    @Test
    public void choosesALoginWayOrReadsTheAgreement() throws Exception {
        TestShop.start();
        LoginModelChoiceActivity choice = Robolectric.buildActivity(LoginModelChoiceActivity.class).setup().get();
        // The guide flag is already set once this screen has been shown.
        assertTrue(SPEngine.getInstance().hasGoneGuide());
        assertEquals(LoginWayOneActivity.class.getName(), TestShop.click(choice,
                choice.findViewById(R.id.tv_login_by_phone)).getComponent().getClassName());
        assertEquals(LoginWayTwoActivity.class.getName(), TestShop.click(choice,
                choice.findViewById(R.id.tv_login_by_dbuy_no)).getComponent().getClassName());

        Intent agreement = TestShop.click(choice, choice.findViewById(R.id.tv_login_agreement));
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, agreement).setup().get();
        // The agreement URL is built on ApiServer.base, so it points at the stub server.
        assertEquals(ApiServer.base() + "agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
