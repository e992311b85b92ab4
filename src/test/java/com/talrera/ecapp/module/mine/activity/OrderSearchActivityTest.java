/*
 * Searches the shop's orders by number on the search screen and opens the order found. The search
 * helper clears the total line, types the word, presses Enter and waits until the total line is
 * written again, so each call waits for its own reply. Two searches in a row check that the second
 * replaces the first result; a blank search is refused before any request with a toast.
 */
package com.talrera.ecapp.module.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The owner searches the shop's orders by number (an empty search only asks for a word), one search after another, and opens the one found. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    /**
     * The total line is emptied first, otherwise the previous search's text would end the wait at
     * once.
     */
    static void search(OrderSearchActivity screen, String word) throws Exception {
        EditText input = screen.findViewById(R.id.mineSearchOrderEt);
        TextView total = screen.findViewById(R.id.mineOrderAllDesTv);
        total.setText("");
        input.setText(word);
        // Enter is sent as a down then an up event, as a key press would arrive.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ApiServer.await(() -> total.getText().length() > 0);
    }

    @Test
    public void searchesTwiceAndOpensTheOrderFound() throws Exception {
        TestShop.loggedIn();
        OrderSearchActivity screen = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.mineOrderAllDesTv);
        ViewGroup goods = screen.findViewById(R.id.mineOrderGoodsView);
        ((EditText) screen.findViewById(R.id.mineSearchOrderEt)).setText(" ");
        screen.findViewById(R.id.mineSearchOrderEt).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The first search shows the order block with 178.00 in total and no freight.
        search(screen, "201612150001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.orderDetailView).getVisibility());
        assertEquals("共1件商品 合计：¥178.00（含运费¥0.00）", total.getText().toString());

        // The second search replaces the first: one goods row of 238.00 x 1 and a total of 238.00.
        search(screen, "201612140001");
        assertEquals("共1件商品 合计：¥238.00（含运费¥0.00）", total.getText().toString());
        assertEquals(1, goods.getChildCount());
        assertEquals("238.00 x 1", ((TextView) goods.getChildAt(0).findViewById(R.id.orderCommodityCountTv)).getText().toString());

        // The order found opens its detail as a shop order with id 5002.
        Intent detail = TestShop.click(screen, screen.findViewById(R.id.mineOrderDetailTv));
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra(OrderDetailActivity.orderIdExtra));
        assertEquals(OrderDetailActivity.shopOrderType, detail.getStringExtra(OrderDetailActivity.orderTypeExtra));
    }
}
