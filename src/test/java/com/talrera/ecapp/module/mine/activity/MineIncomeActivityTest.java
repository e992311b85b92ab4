package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web wallet opened from home loads the owner's wallet page, which the server serves with the balance; back steps through the pages. */
@RunWith(RobolectricTestRunner.class)
public class MineIncomeActivityTest {

    @Test
    public void walletPageShowsTheOwnersBalance() throws Exception {
        TestShop.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent open = TestShop.click(home, home.findViewById(R.id.homeMyProfitTv));
        MineIncomeActivity wallet = Robolectric.buildActivity(MineIncomeActivity.class, open).setup().get();
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.mainView).findViewById(R.id.centerTitleTv)).getText().toString());

        WebView web = wallet.findViewById(R.id.myIncomeWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ApiServer.base() + "oppf/view/mall/wallet?userid=" + App.account.getUserId(), url);
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(App.account.getToken(), headers.get("user_token"));

        // What the WebView gets for that request: the page, with the balance.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) page.setRequestProperty(h.getKey(), h.getValue());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = page.getInputStream()) {
            in.transferTo(body);
        }
        assertEquals(200, page.getResponseCode());
        assertTrue(body.toString(StandardCharsets.UTF_8.name()).contains("余额：500.00 元"));

        // After a link in the page, the back arrow returns to the wallet page and keeps the screen.
        web.loadUrl(url + "&page=bill");
        wallet.findViewById(R.id.backIv).performClick();
        assertFalse(web.canGoBack());
        assertFalse(wallet.isFinishing());
    }
}
