/*
 * Checks the welcome screen's launch picture caching and its splash timing on a first run. The
 * test starts its own stub server instead of using TestShop.start, stores a cached picture URL in
 * shared preferences, and waits until the screen replaces it with the URL from the fresh launch
 * reply. It then moves the paused main looper forward by fake time to pin the splash delay: no
 * screen has started at 2900 ms, and the guide has started at 3000 ms.
 */
package com.talrera.ecapp.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.stubserver.ShopServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts on its splash screen and moves on once the splash delay has passed. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunOpensTheGuideAfterTheSplashDelay() throws Exception {
        ShopServer shop = new ShopServer();
        ApiServer.start(shop::handle);
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        // A picture cached by an earlier start is shown, and the fresh ad's picture is only
        // cached for the next start.
        String cached = ApiServer.base() + "launch/old.jpg";
        SharePreferenceUtil.saveString(RuntimeEnvironment.getApplication(), WelcomeActivity.welcomePicKey, cached);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.findViewById(R.id.welcomeIv) != null);
        // The launch request answers on another thread, so the test waits for the stored key to
        // change before reading the new value.
        ApiServer.await(() -> !cached.equals(SharePreferenceUtil.getString(welcome, WelcomeActivity.welcomePicKey)));
        assertEquals(ApiServer.base() + "img/launch/spring.jpg",
                SharePreferenceUtil.getString(welcome, WelcomeActivity.welcomePicKey));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // With 2900 + 100 = 3000 ms the delay lies above 2900 and at most 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("WelcomeActivity opened " + next.getComponent().getClassName());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this fails when the extra is missing and not only when it is
        // true.
        assertFalse(next.getBooleanExtra("GO_HOME", true));
        assertTrue(welcome.isFinishing());
    }
}
