/*
 * Tests the coupon screen in its two uses: the owner's own list, loaded from the server, and the
 * checkout picker, which gets its coupons in the intent and returns the tapped one as the activity
 * result. Helpers read rows through TestShop.row; deleteButton finds a row's delete by its text,
 * so a missing button reads as null. Deletions go to the server and shrink the list, and the tests
 * check that row positions shift without changing which coupon is returned.
 */
package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.google.gson.Gson;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.entity.mine.ShoppingCoinEntity;
import com.talrera.ecapp.net.base.ApiServer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My coupons (list, share, delete) and the coupon picker of the checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCoinActivityTest {

    /**
     * Reads the coupon list and asks TestShop for its first row before returning it; the tests
     * poll this inside their waits.
     */
    static RecyclerView list(ShoppingCoinActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.shoppingCoinRv);
        TestShop.row(rv, 0);
        return rv;
    }

    /** The row's delete button in its swipe menu, or null when the row has none. */
    static View deleteButton(RecyclerView rv, int position) {
        // findViewsWithText matches views showing "删除"; the first match is taken as the row's
        // delete button.
        ArrayList<View> found = new ArrayList<>();
        TestShop.row(rv, position).findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    static String state(RecyclerView rv, int position) {
        return MyOrderManagerActivityTest.text(TestShop.row(rv, position), R.id.userStateTv);
    }

    /** Only coupons that can no longer be used (used or expired) can be deleted; a usable one is shared. */
    @Test
    public void usableCouponIsSharedAndOnlyUnusableOnesDelete() throws Exception {
        TestShop.loggedIn();
        ShoppingCoinActivity screen = Robolectric.buildActivity(ShoppingCoinActivity.class).setup().get();
        // Coupons arrive from the server, so the wait repeats until the list has items.
        ApiServer.await(() -> list(screen).getAdapter().getItemCount() > 0);
        RecyclerView rv = list(screen);
        // Three coupons: two expired ones first, one unused last.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("满50减5", MyOrderManagerActivityTest.text(TestShop.row(rv, 0), R.id.shoppingCoinNameTv));
        assertEquals("已失效", state(rv, 0));
        assertEquals("已失效", state(rv, 1));
        assertEquals("未使用", state(rv, 2));
        assertTrue(deleteButton(rv, 0) != null && deleteButton(rv, 1) != null);
        assertEquals(null, deleteButton(rv, 2));

        // Sharing a usable coupon opens a dialog; it is dismissed so later dialog checks start
        // clean.
        TestShop.row(rv, 2).findViewById(R.id.sendCoinTv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Deleting the second expired coupon leaves two, and the former third coupon (满100减10)
        // moves up to position 1.
        deleteButton(rv, 1).performClick();
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("满100减10", MyOrderManagerActivityTest.text(TestShop.row(rv, 1), R.id.shoppingCoinNameTv));

        // A new screen reloads from the server and sees two coupons, so the delete reached the
        // server.
        ShoppingCoinActivity again = Robolectric.buildActivity(ShoppingCoinActivity.class).setup().get();
        ApiServer.await(() -> list(again).getAdapter().getItemCount() > 0);
        assertEquals(2, list(again).getAdapter().getItemCount());
    }

    /** At checkout the tapped coupon is returned, also after another one was deleted from the list. */
    @Test
    public void pickerReturnsTheTappedCouponAfterADelete() throws Exception {
        TestShop.loggedIn();
        // Gson reads these single-quoted, unquoted-key objects because its fromJson parses
        // leniently.
        Gson gson = new Gson();
        List<ShoppingCoinEntity> offered = Arrays.asList(
                gson.fromJson("{coupon_id:'2',coupon_name:'满200减30',coupon_amount:30,coupon_status:2}", ShoppingCoinEntity.class),
                gson.fromJson("{coupon_id:'1',coupon_name:'满100减10',coupon_amount:10,coupon_status:0}", ShoppingCoinEntity.class));
        // The coupon list travels as a Serializable extra; with it the screen works as the
        // checkout picker.
        Intent intent = new Intent().putExtra(ShoppingCoinActivity.CAN_USE_SHOPPING_COIN_KEY, (Serializable) offered);
        intent.setClassName("com.dj.shop360", ShoppingCoinActivity.class.getName());
        ShoppingCoinActivity picker = Robolectric.buildActivity(ShoppingCoinActivity.class, intent).setup().get();
        RecyclerView rv = list(picker);

        // Deleting row 0 (coupon 2) shifts coupon 1 to row 0, which is the one then tapped.
        deleteButton(rv, 0).performClick();
        ApiServer.await(() -> rv.getAdapter().getItemCount() == 1);
        TestShop.row(rv, 0).performClick();
        // Runs the main looper's pending work so the tap's selection mark is drawn before it is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, TestShop.row(rv, 0).findViewById(R.id.selectedIv).getVisibility());

        // Finishing hands back result code 10101 with the selected flag, id "1" and amount 10.0:
        // the tapped coupon, not the deleted one that had held row 0.
        picker.finish();
        assertEquals(10101, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra(ShoppingCoinActivity.SHOPPING_COIN_SELECTED_KEY, false));
        assertEquals("1", result.getStringExtra(ShoppingCoinActivity.SHOPPING_COIN_ID_KEY));
        assertEquals(10.0, result.getDoubleExtra(ShoppingCoinActivity.SHOPPING_COIN_AMOUNT_KEY, 0), 0);
    }
}
