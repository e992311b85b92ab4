/*
 * Follows WeChat sign-in through to phone registration. registration clicks the WeChat button on
 * the SMS login screen and runs RegisterByWechatActivity, then WXEntryActivity with the intent it
 * started. It waits until the login screen opens TelephoneActivity, then types the mobile and the
 * SMS code the server issued. HowOpenVshopActivityTest reuses registration. The test here also
 * checks the invite code: an unknown one shows an error toast, and a known one is saved and opens
 * the vshop offer for goods 100. After that, the account details show WeChat as bound.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.shop360.R;
import com.dj.shop360.wxapi.WXEntryActivity;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.setting.activity.AccountDetailsActivity;
import com.talrera.ecapp.module.setting.activity.TelephoneActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.stubserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in from the login screen, access token and user info, then the phone registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterByWechatActivityTest {

    /** Signs in with WeChat from the login screen and types a new number and its SMS code on the registration screen. */
    static TelephoneActivity registration(ShopServer shop, String mobile) throws Exception {
        LoginWayOneActivity login = Robolectric.buildActivity(LoginWayOneActivity.class).setup().get();
        Intent auth = TestShop.click(login, login.findViewById(R.id.loginWeChatTv));
        RegisterByWechatActivity wechat = Robolectric.buildActivity(RegisterByWechatActivity.class, auth).setup().get();
        // WXEntryActivity is built with the intent the sign-in screen started, which brings the
        // auth result back into the app.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(wechat).getNextStartedActivity()).setup();
        // The registration screen is started from the login screen, not the WeChat screen, so the
        // wait is on login's shadow.
        ApiServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(wechat.isFinishing());

        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(TelephoneActivity.class.getName(), register.getComponent().getClassName());
        TelephoneActivity phone = Robolectric.buildActivity(TelephoneActivity.class, register).setup().get();
        ((EditText) phone.findViewById(R.id.telephoneEt)).setText(mobile);
        phone.findViewById(R.id.getVerCodeTv).performClick();
        // Waits until the server has issued the code; reading it earlier would type null.
        ApiServer.await(() -> shop.smsCode(mobile) != null);
        ((EditText) phone.findViewById(R.id.verCodeEt)).setText(shop.smsCode(mobile));
        // Returned unsubmitted, so callers can fill fields such as the invite code before
        // submitting.
        return phone;
    }

    @Test
    public void wechatLoginRegistersThePhoneAndOpensTheVshopOffer() throws Exception {
        ShopServer shop = TestShop.start();
        String mobile = "13900000008";
        TelephoneActivity phone = registration(shop, mobile);
        // a typed invite code of no shop stops the registration; a shop's code lets it through
        ((EditText) phone.findViewById(R.id.inviteCodeEt)).setText("9999");
        phone.findViewById(R.id.submitTv).performClick();
        // The screen is submitted again below with a different code, while the mobile and SMS code
        // stay as typed.
        ApiServer.await(() -> ShadowToast.showedToast("邀请码不存在"));
        ((EditText) phone.findViewById(R.id.inviteCodeEt)).setText("1002");
        phone.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        // The accepted code is kept in shared preferences under InviteCodeActivity's key.
        assertEquals("1002", SharePreferenceUtil.getString(phone, InviteCodeActivity.EXTRA_INVITE_CODE));

        Intent vshop = shadowOf(phone).getNextStartedActivity();
        assertEquals(HowOpenVshopActivity.class.getName(), vshop.getComponent().getClassName());
        // The offer opens for goods 100.
        assertEquals("100", vshop.getStringExtra(HowOpenVshopActivity.EXTRA_GOODS_ID));
        assertEquals(mobile, App.account.getMobile());
        // the new user's WeChat is bound on the server
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        TextView bound = details.findViewById(R.id.weChatTv);
        // The label changes when the server's account reply arrives.
        ApiServer.await(() -> "已绑定".equals(bound.getText().toString()));
    }
}
