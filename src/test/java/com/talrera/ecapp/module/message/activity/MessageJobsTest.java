/*
 * Drives the message box, the per-class message list and the opening of a message, against a stub
 * server logged in as the owner. list finds the RecyclerView, unwrapping it from
 * PullToRefreshRecycleView on the class screen, and waits for an exact item count. openClass
 * clicks a class row and builds the CustomMessageActivity it starts. countReads and the inline
 * handler in messagesLoadByPage route requests through a handler that records them before
 * shop.handle answers. drag sends a four-event touch gesture. The tests cover an order message
 * opening its order, a notice opening its page, a seeded class without an app title, unread badges
 * clearing, and paging.
 */
package com.talrera.ecapp.module.message.activity;

import static com.talrera.ecapp.TestShop.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.stubserver.ShopServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message box, one class's messages by page, a message opened (order detail or its page). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int count) throws Exception {
        // The class message screen keeps its list under pullToRefreshRv; the message box uses a
        // plain recyclerView.
        View v = a.findViewById(a instanceof CustomMessageActivity ? R.id.pullToRefreshRv : R.id.recyclerView);
        // The pull-to-refresh wrapper holds the RecyclerView as its refreshable view.
        RecyclerView rv = v instanceof PullToRefreshRecycleView ? ((PullToRefreshRecycleView) v).getRefreshableView() : (RecyclerView) v;
        // await is given the exact expected row count, so the rows read afterwards come from the
        // server's reply, not an empty adapter.
        ApiServer.await(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** Counts the message_read calls the server has answered. */
    private static AtomicInteger countReads(ShopServer shop) throws Exception {
        AtomicInteger reads = new AtomicInteger();
        // Every request now goes through this handler, which still lets shop answer it.
        ApiServer.start(ex -> {
            boolean read = ex.getRequestURI().getPath().endsWith("message_read.htm");
            shop.handle(ex);
            // The count rises only after shop.handle returns, so it counts answered message_read
            // calls.
            if (read) reads.incrementAndGet();
        });
        return reads;
    }

    private static CustomMessageActivity openClass(Activity box, RecyclerView rv, int position) {
        // TestShop.row gives the row view at that position, and clicking it opens the class.
        Intent intent = TestShop.click(box, row(rv, position));
        assertEquals(CustomMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomMessageActivity.class, intent).setup().get();
    }

    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        TestShop.loggedIn();
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        RecyclerView classes = list(box, 2);
        // Row 0 is the order class, previewing its latest message; row 1 is the notice class.
        assertEquals("订单消息", text(row(classes, 0), R.id.NameTv));
        assertEquals("您的订单已发货", text(row(classes, 0), R.id.TroduceTv));
        assertEquals("微店公告", text(row(classes, 1), R.id.NameTv));

        CustomMessageActivity orders = openClass(box, classes, 0);
        // The class screen receives the order class id through EXTRA_CLASS_ID.
        assertEquals(MessageBoxActivity.CLASS_ORDERS, orders.getIntent().getStringExtra(MessageBoxActivity.EXTRA_CLASS_ID));
        assertEquals("订单消息", ((TextView) orders.findViewById(R.id.centerTitleTv)).getText().toString());
        View message = row(list(orders, 1), 0);
        assertEquals("您的订单已发货", text(message, R.id.titleTv));
        assertEquals("婴儿配方奶粉3段800g", text(message, R.id.goodNameTv));
        assertEquals("订单号：201612080001", text(message, R.id.orderNumberTv));

        Intent detail = TestShop.click(orders, message);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order message opens detail for order 5004 as the user's own order type.
        assertEquals("5004", detail.getStringExtra(OrderDetailActivity.orderIdExtra));
        assertEquals(OrderDetailActivity.myOrderType, detail.getStringExtra(OrderDetailActivity.orderTypeExtra));
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView number = order.findViewById(R.id.orderDetailNumberTv);
        // The detail screen fills in the order number when its request answers.
        ApiServer.await(() -> "201612080001".equals(number.getText().toString()));
    }

    /** A message of another class opens the page the server answers for it, under the class's detail title. */
    @Test
    public void aNoticeOpensItsPage() throws Exception {
        TestShop.loggedIn();
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        CustomMessageActivity notices = openClass(box, list(box, 2), 1);
        assertEquals("微店公告", ((TextView) notices.findViewById(R.id.centerTitleTv)).getText().toString());
        View message = row(list(notices, 1), 0);
        assertEquals("微店规则更新", text(message, R.id.titleTv));

        // The click waits on the server's answer, so the web screen starts only after that reply.
        message.performClick();
        ApiServer.await(() -> shadowOf(notices).peekNextStartedActivity() != null);
        Intent web = shadowOf(notices).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is built on ApiServer.base with the message id, here 2.
        assertEquals(ApiServer.base() + "app/message_detail.htm?id=2", web.getStringExtra(SimpleWebActivity.EXTRA_URL));
        assertEquals("公告详情", web.getStringExtra(SimpleWebActivity.EXTRA_TITLE));
    }

    /** A class the app has no title of its own for still opens its messages. */
    @Test
    public void aClassOfAnotherKindOpensItsMessages() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        // Seeds class 5, which has no app title of its own, with one unread message for user 1
        // dated now.
        shop.seedRow("message_classes", "{\"id\": \"5\", \"class_name\": \"系统消息\", \"class_icon\": \"img/msg/system.png\"}");
        shop.seedRow("messages", "{\"id\": \"3\", \"class_id\": \"5\", \"user_id\": \"1\", \"title\": \"系统维护通知\", "
                + "\"content\": \"今晚维护\", \"photo\": \"\", \"read\": false, \"add_time\": " + System.currentTimeMillis() + "}");
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        // The seeded class appears third, at position 2, after the two existing classes.
        CustomMessageActivity other = openClass(box, list(box, 3), 2);
        assertEquals("系统维护通知", text(row(list(other, 1), 0), R.id.titleTv));
    }

    /** The unread badge shows the server's count and goes once the message is read. */
    @Test
    public void unreadCountsFallAsMessagesAreRead() throws Exception {
        AtomicInteger reads = countReads(TestShop.loggedIn());
        ActivityController<MessageBoxActivity> box = Robolectric.buildActivity(MessageBoxActivity.class).setup();
        RecyclerView classes = list(box.get(), 2);
        // The order class badge shows one unread message, and the notice class, with none unread,
        // hides its badge.
        assertEquals(View.VISIBLE, row(classes, 0).findViewById(R.id.numberTv).getVisibility());
        assertEquals("1", text(row(classes, 0), R.id.numberTv));
        assertEquals(View.GONE, row(classes, 1).findViewById(R.id.numberTv).getVisibility());

        CustomMessageActivity orders = openClass(box.get(), classes, 0);
        row(list(orders, 1), 0).performClick();
        // Opening the message must call message_read exactly once.
        ApiServer.await(() -> reads.get() == 1);

        // The badge check below relies on the box refreshing its classes on resume into the same
        // list view.
        box.pause().resume();
        ApiServer.await(() -> row(classes, 0).findViewById(R.id.numberTv).getVisibility() == View.GONE);
    }

    private static void drag(View view, float from, float to) {
        // All four events share down time t and are spaced 10 ms apart.
        long t = SystemClock.uptimeMillis();
        // The y values are the start, a quarter of the way, then the end twice; for 400 to 100
        // they are 400, 325, 100, 100.
        float[] ys = {from, from + (to - from) / 4, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // x stays at 200 throughout, with meta state 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 200, ys[i], 0));
        }
    }

    /** Dragging up asks for the next page (pageSize 20); pulling down asks for the first again. */
    @Test
    public void messagesLoadByPage() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        // The handler may add pages from another thread than the one the test reads on, so the
        // list must tolerate concurrent use.
        List<String> pages = new CopyOnWriteArrayList<>();
        ApiServer.start(ex -> {
            String query = ex.getRequestURI().getRawQuery();
            // Keeps only the pageNo digits; for example, a query of classId=1&pageNo=2&pageSize=20
            // records "2".
            if (ex.getRequestURI().getPath().endsWith("get_message.htm")) pages.add(query.replaceAll(".*pageNo=(\\d+).*", "$1"));
            shop.handle(ex);
        });
        // Built directly with the order class id, without going through the box.
        CustomMessageActivity orders = Robolectric.buildActivity(CustomMessageActivity.class,
                new Intent().putExtra(MessageBoxActivity.EXTRA_CLASS_ID, MessageBoxActivity.CLASS_ORDERS)).setup().get();
        RecyclerView rv = list(orders, 1);
        // Dragging up from 400 to 100 scrolls to the end of the list, which asks for page 2.
        drag(rv, 400, 100);
        ApiServer.await(() -> pages.size() == 2);
        assertEquals(Arrays.asList("1", "2"), pages);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list comes to rest

        PullToRefreshRecycleView pull = orders.findViewById(R.id.pullToRefreshRv);
        // Measuring and laying out at 480 by 800 gives the view a real size, so the touch
        // coordinates fall inside it.
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        // Pulling down from 100 to 400 asks for page 1 again.
        drag(pull, 100, 400);
        ApiServer.await(() -> pages.size() == 3);
        assertEquals(Arrays.asList("1", "2", "1"), pages);
        // Waits for the pull header to collapse to height 0 and for the list to hold only the
        // first page's single message.
        ApiServer.await(() -> pull.getChildAt(0).getLayoutParams().height == 0 && rv.getAdapter().getItemCount() == 1);
    }
}
