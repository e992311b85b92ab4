/*
 * Walks the app by touch from the launcher screen to every home dashboard screen, on a 360 x 740
 * dp screen at xhdpi (720 x 1480 px). Each tap is sent as a down and up through the window's root
 * view, so normal hit testing decides which view gets it, and before each tap every clickable view
 * and text field shown must be on screen and not 0 px. tapInto checks that the tap started the
 * expected activity and builds it from the started intent. A stub shop server answers the login
 * and home requests.
 */
package com.talrera.ecapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;
import com.talrera.ecapp.module.login.LoginWayOneActivity;
import com.talrera.ecapp.module.login.LoginWayTwoActivity;
import com.talrera.ecapp.module.welcome.GuideActivity;
import com.talrera.ecapp.module.welcome.WelcomeActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the launcher screen to each screen of the home dashboard by touch, on a 360 x 740 dp phone:
 * every control tapped, and every control of each screen reached, is on the screen and not 0 px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartWalkTest {

    private static String name(View v) {
        // Views without an id are named by toString.
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
    }

    /** Fails on a shown, clickable view that is 0 px or lies off the window (outside lists). */
    private static void controlsOnScreen(View root, View v) {
        // Skips lists, pagers and web views with their whole subtrees, since their children may
        // lie off screen by design.
        if (!v.isShown() || v instanceof android.widget.AdapterView || v instanceof android.support.v7.widget.RecyclerView
                || v instanceof ViewPager || v instanceof android.webkit.WebView) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof EditText) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Checked before the position so a 0 px control fails with the clearer message.
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(name(v) + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) controlsOnScreen(root, ((ViewGroup) v).getChildAt(i));
        }
    }

    private static void touch(View root, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Taps the middle of a control as a finger does. */
    private static void tap(Activity screen, int id) {
        // Runs pending main-thread work first, so layout is up to date before positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        controlsOnScreen(root, root);
        View v = screen.findViewById(id);
        assertTrue(name(v) + " is not shown", v.isShown());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        touch(root, MotionEvent.ACTION_DOWN, x, y);
        touch(root, MotionEvent.ACTION_UP, x, y);
        // Runs the click and whatever it posts before the caller looks for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T tapInto(Activity screen, int id, Class<T> next) {
        tap(screen, id);
        // getNextStartedActivity removes the intent it returns, so the next check sees only later
        // starts.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(name(screen.findViewById(id)) + " was not reached by the touch", intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views are laid out.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    @Test
    public void fromTheLauncherToEachHomeScreenByTouch() throws Exception {
        ShopServer shop = TestShop.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen opens the guide after a delay; 3000 ms of main-looper time are run so
        // the start has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();

        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        View root = guide.getWindow().getDecorView();
        // Each pass swipes one page left: down at x 600, ten moves from 550 to 100 in 50 px steps
        // with 10 ms between, then up at 100, a 500 px drag on a 720 px wide screen.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            touch(root, MotionEvent.ACTION_DOWN, 600, 700);
            for (int x = 550; x >= 100; x -= 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                touch(root, MotionEvent.ACTION_MOVE, x, 700);
            }
            touch(root, MotionEvent.ACTION_UP, 100, 700);
            // Lets the page settle before the page index is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            pager.computeScroll(); // the next drawn frame ends the page's scroll
            assertEquals(page, pager.getCurrentItem());
        }
        // choice is used twice, once per login route.
        LoginModelChoiceActivity choice = tapInto(guide, R.id.goTv, LoginModelChoiceActivity.class);
        // The login-by-account screen is only checked for placement; the walk goes on through the
        // phone login.
        LoginWayTwoActivity byAccount = tapInto(choice, R.id.tv_login_by_dbuy_no, LoginWayTwoActivity.class);
        controlsOnScreen(byAccount.getWindow().getDecorView(), byAccount.getWindow().getDecorView());

        // The second tapInto finds only this tap's intent, as the first one's was already taken.
        LoginWayOneActivity login = tapInto(choice, R.id.tv_login_by_phone, LoginWayOneActivity.class);
        ((EditText) login.findViewById(R.id.telephoneEt)).setText(TestShop.OWNER_MOBILE);
        // Asks for a code for the owner's number; the wait below lasts until the button shows a
        // countdown ending in s.
        tap(login, R.id.getVerCodeTv);
        // The loading cover stays over the form until the reply starts the countdown.
        ApiServer.await(() -> ((TextView) login.findViewById(R.id.getVerCodeTv)).getText().toString().endsWith("s"));
        ((EditText) login.findViewById(R.id.verCodeEt)).setText(shop.smsCode(TestShop.OWNER_MOBILE));
        // Submits the number and the code the stub shop server holds for it.
        tap(login, R.id.submitTv);
        // Login finishes after the server replies, so this waits for an activity to be started.
        ApiServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The tiles are tapped only once the account's shop id is 1002.
        ApiServer.await(() -> "1002".equals(App.account.getShopId()));
        int[] tiles = {R.id.homePreviewIv, R.id.homeNewsIv, R.id.homeIconIv, R.id.todayOrderView, R.id.vshopVisitLl,
                R.id.vshopTotalSalesLl, R.id.homeGoodsTv, R.id.homeFindTv, R.id.homeOrderManagerTv, R.id.homeSellManagerTv,
                R.id.homePerformanceTv, R.id.homeRecommendOpenShopTv, R.id.homeShopTv, R.id.homeMyProfitTv, R.id.homeCenterTv};
        // Each tile must start an activity, which is built and then checked for controls on
        // screen.
        for (int tile : tiles) {
            tap(home, tile);
            // Consuming the intent here keeps the next tile's check from seeing this one.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertNotNull(name(home.findViewById(tile)) + " was not reached by the touch", intent);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            controlsOnScreen(screen.getWindow().getDecorView(), screen.getWindow().getDecorView());
        }
    }
}
