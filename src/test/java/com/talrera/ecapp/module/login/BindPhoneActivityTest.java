/*
 * Drives the phone-binding screen with Robolectric against a fresh stub shop server in each test.
 * The bind helper types the mobile and, if asked, clicks send-code and waits until the server
 * holds a code for that number. It then types that code, submits, and returns the intent the
 * screen starts. Tests feed it the intent from LoginWayTwoActivityTest.dbuyLogin and check three
 * outcomes: home with the account updated, a confirm dialog for a shop that already has an owner
 * (whose bind-again path calls bind once more), and logout on a stale token.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a phone to the dbuy account; confirming binding to a shop with an owner, or binding again. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /** Binds mobile on the bind screen opened with intent and returns the screen it opens. */
    private static Intent bind(ShopServer shop, Intent intent, String mobile, boolean sendCode) throws Exception {
        // The intent comes from the dbuy login and carries its extras, such as d_buy_no and
        // create_time, into the bind screen.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.telephoneEt)).setText(mobile);
        // sendCode is false only for the second round after bind again, where the code already
        // issued for this mobile is read back and typed.
        if (sendCode) {
            bind.findViewById(R.id.getVerCodeTv).performClick();
            // The send-code request is asynchronous; reading smsCode before the server records it
            // would type null into the code field.
            ApiServer.await(() -> shop.smsCode(mobile) != null);
        }
        ((EditText) bind.findViewById(R.id.verCodeEt)).setText(shop.smsCode(mobile));
        bind.findViewById(R.id.submitTv).performClick();
        // peek leaves the intent queued, so the get below consumes the same one.
        ApiServer.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        // get removes the intent, so later peeks on this activity see only newer starts.
        return shadowOf(bind).getNextStartedActivity();
    }

    @Test
    public void newPhoneIsBoundAndOpensHome() throws Exception {
        ShopServer shop = TestShop.start();
        // Account D10002 has no phone bound, so dbuyLogin opens the bind screen; unlike
        // 13800000003 below, this number leads straight home.
        Intent home = bind(shop, LoginWayTwoActivityTest.dbuyLogin("D10002", "abc123"), "13900000009", true);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13900000009", App.account.getMobile());
        // App.account afterwards holds the server's user id for the bound account, 4 in the seeded
        // data.
        assertEquals("4", App.account.getUserId());
    }

    @Test
    public void shopWithAnOwnerIsConfirmedAfterBindingAgain() throws Exception {
        ShopServer shop = TestShop.start();
        // 13800000003 belongs to a shop that already has an owner, so submit opens
        // ConfirmDialogActivity instead of home.
        Intent confirmIntent = bind(shop, LoginWayTwoActivityTest.dbuyLogin("D10002", "abc123"), "13800000003", true);
        ConfirmDialogActivity confirm = Robolectric.buildActivity(ConfirmDialogActivity.class, confirmIntent).setup().get();
        assertEquals("陈记优选", ((TextView) confirm.findViewById(R.id.tv_shop_name)).getText().toString());

        // TestShop.click returns the intent the click starts; bind again reopens the bind screen.
        Intent again = TestShop.click(confirm, confirm.findViewById(R.id.tv_again_load));
        // The reopened bind screen must get create_time again, as the first one did from the
        // login.
        assertNotNull(again.getStringExtra("create_time"));
        // No new code is sent; the code issued in the first round is still on the server and is
        // typed again.
        confirmIntent = bind(shop, again, "13800000003", false);
        confirm = Robolectric.buildActivity(ConfirmDialogActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.tv_bound).performClick();
        // The lambda below needs an effectively final local, and confirm was reassigned above.
        ConfirmDialogActivity shown = confirm;
        ApiServer.await(() -> shadowOf(shown).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000003", App.account.getMobile());
    }

    @Test
    public void expiredDbuyLoginLogsOut() throws Exception {
        ShopServer shop = TestShop.start();
        // Replacing user_token with "stale" makes the bind request fail, which the app answers by
        // logging out.
        Intent stale = LoginWayTwoActivityTest.dbuyLogin("D10002", "abc123").putExtra("user_token", "stale");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, stale).setup().get();
        ((EditText) bind.findViewById(R.id.telephoneEt)).setText("13900000009");
        bind.findViewById(R.id.getVerCodeTv).performClick();
        ApiServer.await(() -> shop.smsCode("13900000009") != null);
        ((EditText) bind.findViewById(R.id.verCodeEt)).setText(shop.smsCode("13900000009"));
        bind.findViewById(R.id.submitTv).performClick();
        // On this path the bind screen finishes itself rather than starting an activity, so the
        // wait is on isFinishing.
        ApiServer.await(() -> bind.isFinishing());
        assertFalse(SPEngine.getInstance().isLoggedIn());
        // The login choice intent is read from the application's shadow, not the bind activity's.
        assertEquals(LoginModelChoiceActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
