/*
 * Walks one new user through opening a vshop from end to end. The path runs from WeChat
 * registration (reused from RegisterByWechatActivityTest) to the shop-pack offer, then the info
 * screen with an address chosen on the address screen, the order paid by WeChat, congratulations
 * and home. Each screen is built from the intent the previous one started. A result from a
 * finished screen is delivered by hand with pause, receiveResult and resume. WXAPIFactory.setPaid
 * is static state, so the After method clears it.
 */
package com.talrera.ecapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dj.shop360.R;
import com.dj.shop360.wxapi.WXPayEntryActivity;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.home.HomeJobs;
import com.talrera.ecapp.module.setting.activity.AddNewAddressActivity;
import com.talrera.ecapp.module.setting.activity.TelephoneActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersPayActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Open a vshop: the shop pack, an address, the order, payment, congratulations, home. */
@RunWith(RobolectricTestRunner.class)
public class HowOpenVshopActivityTest {

    /**
     * Runs after every test, including failed ones, so a payment stub left paid cannot make a
     * later test's payment succeed.
     */
    @After
    public void unpaid() {
        WXAPIFactory.setPaid(false);
    }

    @Test
    public void shopPackIsOrderedPaidAndLeadsHome() throws Exception {
        ShopServer shop = TestShop.start();
        TelephoneActivity phone = RegisterByWechatActivityTest.registration(shop, "13900000009");
        // Submitting the registration opens the vshop offer.
        phone.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        HowOpenVshopActivity offer = Robolectric.buildActivity(HowOpenVshopActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        // The default address is seeded with the user id that registration put into App.account.
        shop.seedRow("addresses", "{\"addr_id\": \"2\", \"user_id\": \"" + App.account.getUserId() + "\", \"trueName\": \"赵新店\", "
                + "\"telephone\": \"13900000009\", \"area_id\": \"440305\", \"areaInfo\": \"科技园南区2栋\", \"default\": true}");
        TextView name = offer.findViewById(R.id.nameTv);
        // The goods name is filled in when the server replies; submitting before that would have
        // nothing loaded to order.
        ApiServer.await(() -> "微店开店礼包".equals(name.getText().toString()));
        offer.findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> shadowOf(offer).peekNextStartedActivity() != null);

        // Kept as a controller rather than an activity, so pause and resume can be driven around
        // the delivered result.
        ActivityController<CompleteInfoActivity2> info = Robolectric.buildActivity(CompleteInfoActivity2.class,
                shadowOf(offer).getNextStartedActivity()).setup();
        Intent addressIntent = TestShop.click(info.get(), info.get().findViewById(R.id.addressIv));
        AddNewAddressActivity address = Robolectric.buildActivity(AddNewAddressActivity.class, addressIntent).setup().get();
        TextView area = address.findViewById(R.id.provincesTv);
        // Waits for the seeded default address to be shown before saving it.
        ApiServer.await(() -> area.getText().length() > 0);
        // rightTv saves the address, and the screen finishes with a result.
        address.findViewById(R.id.rightTv).performClick();
        ApiServer.await(() -> address.isFinishing());
        // Pausing before receiveResult and resuming after mirrors the lifecycle around a real
        // return to this screen.
        info.pause();
        shadowOf(info.get()).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        info.resume();
        // The name from the chosen address now shows on the info screen.
        assertEquals("赵新店", ((TextView) info.get().findViewById(R.id.loginNameTv)).getText().toString());
        info.get().findViewById(R.id.submitTv).performClick();
        ApiServer.await(() -> shadowOf(info.get()).peekNextStartedActivity() != null);

        OrdersPayActivity pay = Robolectric.buildActivity(OrdersPayActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup().get();
        // Set before the pay click, so the WeChat stub reports success for this payment.
        WXAPIFactory.setPaid(true);
        // Chooses WeChat as the pay way before goPay is clicked.
        pay.findViewById(R.id.payWeiXinRl).performClick();
        pay.findViewById(R.id.goPayTv).performClick();
        ApiServer.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Running WXPayEntryActivity with the started intent delivers the payment result. The
        // previous intent was already consumed, so the wait below is for a new start from pay.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        ApiServer.await(() -> shadowOf(pay).peekNextStartedActivity() != null);

        Intent congratulations = shadowOf(pay).getNextStartedActivity();
        assertEquals(CongratulationsActivity.class.getName(), congratulations.getComponent().getClassName());
        CongratulationsActivity done = Robolectric.buildActivity(CongratulationsActivity.class, congratulations).setup().get();
        Intent home = TestShop.click(done, done.findViewById(R.id.goHome));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // WeChat's notice paid the order on the server, which opened the new user's shop
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // The shop id appears only once home has loaded the account after the server opened the
        // shop.
        ApiServer.await(() -> !TextUtils.isEmpty(App.account.getShopId()));
        // The stored order row must carry status 20 with pay type wechat.
        assertTrue(shop.rows("orders").contains("\"status\":\"20\",\"pay_type\":\"wechat\""));
        HomeJobs.quiet(); // the home screen's other replies end here, not in the next test
    }
}
