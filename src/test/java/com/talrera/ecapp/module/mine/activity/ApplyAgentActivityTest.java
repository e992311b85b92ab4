/*
 * Robolectric tests drive the apply-agent screen against the stub shop server from TestShop: each
 * tap on submit is followed by a wait until either a next screen has been started or a toast about
 * the application appears. apply() folds both outcomes into one string, so a single test can
 * compare successive applications by different owners. The success path goes on into the success
 * screen, built from the started intent, and checks the shop number, the phone and that copying
 * puts the phone on the clipboard.
 */
package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shop owner invited by an agent applies to be an agent and is shown that agent to contact. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAgentActivityTest {

    /**
     * Builds a fresh screen on every call, so each call is exactly one submit. It returns the
     * started screen's class name, or the latest toast text when nothing was started.
     */
    static String apply() throws Exception {
        ApplyAgentActivity screen = Robolectric.buildActivity(ApplyAgentActivity.class).setup().get();
        screen.findViewById(R.id.submitApplyAgentTv).performClick();
        // Drops toasts left over from earlier calls, so the wait below can only end on this
        // submit's result or on a started screen.
        ShadowToast.reset();
        // Every refusal the screen shows speaks of the application (申请).
        ApiServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null
                || String.valueOf(ShadowToast.getTextOfLatestToast()).contains("申请"));
        // getNextStartedActivity consumes the recorded intent, unlike the peek used in the wait.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void invitedOwnerAppliesAndGetsTheAgentToContact() throws Exception {
        ShopServer shop = TestShop.start();
        TestShop.logIn(shop, "13800000003");
        ApplyAgentActivity screen = Robolectric.buildActivity(ApplyAgentActivity.class).setup().get();
        screen.findViewById(R.id.submitApplyAgentTv).performClick();
        // Only success is expected here, so the wait checks for a started screen alone.
        ApiServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyAgentSuccessActivity.class.getName(), next.getComponent().getClassName());

        // Built with the intent the apply screen started, so the success screen reads the agent's
        // details from its extras.
        ApplyAgentSuccessActivity success = Robolectric.buildActivity(ApplyAgentSuccessActivity.class, next).setup().get();
        assertEquals("店铺号：1002", ((TextView) success.findViewById(R.id.memberNumTv)).getText().toString());
        assertEquals(TestShop.OWNER_MOBILE, ((TextView) success.findViewById(R.id.phoneTv)).getText().toString());
        success.findViewById(R.id.copyPhoneTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TestShop.OWNER_MOBILE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The server's answers besides 0: already an agent (200), applied before (100). */
    @Test
    public void agentsAndRepeatedApplicationsAreRefused() throws Exception {
        // Order matters: the default owner is already an agent; owner 13800000003 then succeeds
        // once, and that recorded application makes the third call refused.
        ShopServer shop = TestShop.loggedIn();
        assertEquals("您已是代理，无需重复申请", apply());
        TestShop.logIn(shop, "13800000003");
        assertEquals(ApplyAgentSuccessActivity.class.getName(), apply());
        assertEquals("您已提交过申请，请耐心等待", apply());
    }
}
