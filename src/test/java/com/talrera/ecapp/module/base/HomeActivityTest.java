/*
 * Robolectric tests of the home dashboard, run against the shop server that TestShop starts. Each
 * test first logs the seeded owner in through the login screen, then builds HomeActivity and uses
 * ApiServer.await to wait until server replies have filled the screen or a new dialog has
 * appeared. The first test checks the dashboard figures and that each tile starts its own screen.
 * The other two tap past the first-run guide, which starts the update check. One follows a normal
 * update through the download to the install intent and then the popup ad. The other answers the
 * version check itself with a forced update.
 */
package com.talrera.ecapp.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.find.FindActivity;
import com.talrera.ecapp.module.home.activity.HomeRecommendActivity;
import com.talrera.ecapp.module.home.activity.VshopTotalSalesActivity;
import com.talrera.ecapp.module.home.activity.VshopVisitDetailActivity;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.module.mine.activity.MineActivity;
import com.talrera.ecapp.module.mine.activity.MineIncomeActivity;
import com.talrera.ecapp.module.sale.SaleManagerActivity;
import com.talrera.ecapp.module.vshop.activity.MemberManageActivity;
import com.talrera.ecapp.module.vshop.activity.MineShopActivity;
import com.talrera.ecapp.module.vshop.activity.OrderManagerActivity;
import com.talrera.ecapp.module.vshop.activity.PreviewShopActivity;
import com.talrera.ecapp.module.vshop.activity.Share7MallActivity;
import com.talrera.ecapp.module.vshop.activity.ShopDesignActivity;
import com.talrera.ecapp.module.vshop.activity.TodayOrderActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.stubserver.ShopServer;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard; the update check, download and install, then the popup ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The view is cast to TextView, so an id of any other kind of view fails with a
     * ClassCastException, and an id missing from the layout fails with a NullPointerException.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheShopAndOpensItsTiles() throws Exception {
        TestShop.loggedIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // These four values come from separate replies that may land in any order, so the wait
        // holds until all four match. The checks that follow read once without waiting, so their
        // values must already be set by then.
        ApiServer.await(() -> text(home, R.id.homeUserNameTv).equals("小王的微店") && text(home, R.id.visitAccountTv).equals("4")
                && text(home, R.id.shopSalesTv).equals("2") && text(home, R.id.allIncomeTv).equals("44.00"));
        assertEquals("1", text(home, R.id.todayOrderTv));
        assertEquals("正品好物，天天特价", text(home, R.id.homeWelcomeTv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.redDotView).getVisibility());
        // These are read from App.account rather than from views, so the home screen's replies
        // must also have stored the shop id and balance on the shared account.
        assertEquals("1002", App.account.getShopId());
        assertEquals("500.00", App.account.getBalance());

        // Each pair is a view id and the activity its click must start; an Object[][] holds both,
        // so the loop casts them back to Integer and Class.
        Object[][] tiles = {{R.id.homePreviewIv, PreviewShopActivity.class}, {R.id.homeNewsIv, MessageBoxActivity.class},
                {R.id.homeIconIv, ShopDesignActivity.class}, {R.id.todayOrderView, TodayOrderActivity.class},
                {R.id.vshopVisitLl, VshopVisitDetailActivity.class}, {R.id.vshopTotalSalesLl, VshopTotalSalesActivity.class},
                {R.id.homeGoodsTv, HomeRecommendActivity.class}, {R.id.homeFindTv, FindActivity.class},
                {R.id.homeOrderManagerTv, OrderManagerActivity.class}, {R.id.homeSellManagerTv, SaleManagerActivity.class},
                {R.id.homePerformanceTv, MemberManageActivity.class}, {R.id.homeRecommendOpenShopTv, Share7MallActivity.class},
                {R.id.homeShopTv, MineShopActivity.class}, {R.id.homeMyProfitTv, MineIncomeActivity.class},
                {R.id.homeCenterTv, MineActivity.class}};
        // TestShop.click takes the next started activity from home's shadow, which consumes each
        // intent before the next tile. A tile that starts nothing returns null, and getComponent
        // then fails the test.
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(),
                    TestShop.click(home, home.findViewById((Integer) tile[0])).getComponent().getClassName());
        }
    }

    /** Opens home on a first run and taps the guide dialog, which starts the update check. */
    private static HomeActivity homeAfterGuide() throws Exception {
        // A new HomeActivity shows the guide dialog first, so the latest dialog just after setup
        // is taken to be the guide.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.guideIv).performClick();
        // The wait compares object identity, so it ends once any newer dialog is shown; callers
        // read that dialog as the update prompt.
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != guide);
        return home;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledThenThePopupAdShows() throws Exception {
        TestShop.loggedIn();
        HomeActivity home = homeAfterGuide();
        // This is the first dialog shown after the guide, which this test treats as the update
        // prompt.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.updateNowTv).performClick();
        // For a normal update, tapping update closes the prompt at once; the forced case below
        // checks that the prompt stays.
        assertFalse(update.isShowing());
        // The install intent is started on the application rather than on the activity, so the
        // wait watches the application's shadow; the wait also covers the whole download.
        ApiServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // ISO-8859-1 maps every byte to one char, so the binary archive becomes a string with no
        // decoding errors, and a zip entry name stored as plain bytes can be found with contains.
        File apk = new File(install.getData().getPath());
        assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.ISO_8859_1)
                .contains("META-INF/version.txt"));

        // The popup ad follows the update, so the test waits for a dialog newer than the update
        // prompt.
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != update);
        Dialog popup = ShadowDialog.getLatestDialog();
        Intent web = TestShop.click(home, popup.findViewById(R.id.dialogIv));
        // The ad's link is checked as built on ApiServer.base(), the address of the running
        // server.
        assertEquals(ApiServer.base() + "page/activity-1.html", web.getStringExtra(SimpleWebActivity.EXTRA_URL));
    }

    @Test
    public void forcedUpdateCannotBeClosedAndStaysWhileDownloading() throws Exception {
        // The server is kept so that every request except the version check still reaches it, with
        // the login state it already holds.
        ShopServer shop = TestShop.loggedIn();
        // The reply marks the update as enforced, and its download URL points at the same server,
        // which then serves the package.
        String forced = "{\"code\":\"1\",\"data\":{\"update\":{\"version\":\"2.1.0\",\"enforce\":\"1\",\"desc\":\"必须更新\","
                + "\"downurl\":\"" + ApiServer.base() + "app/download/7mall.apk\"}}}";
        // The new handler matches on the end of the request path, answers only the version check,
        // and passes every other exchange to the shop server.
        ApiServer.start(ex -> {
            if (ex.getRequestURI().getPath().endsWith("app/app_version.htm")) {
                ApiServer.reply(ex, 200, forced.getBytes(StandardCharsets.UTF_8));
            } else {
                shop.handle(ex);
            }
        });
        homeAfterGuide();
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced prompt must not be closable by its close icon.
        assertFalse(update.findViewById(R.id.closeDialogIv).isClickable());
        // The back key is sent as a down and up pair, as a real key press is; the prompt must
        // still show afterwards.
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());
        update.findViewById(R.id.updateNowTv).performClick();
        // The install intent is only started once the download is done, so the prompt is checked
        // after that point to be sure it outlasts the download.
        ApiServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(update.isShowing());
    }
}
