package com.talrera.ecapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talrera.ecapp.TestShop;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.net.base.ApiServer;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.stubserver.ShopServer;

import org.robolectric.Robolectric;

/** The owner on the home screen (his shop loaded, as the app joins it after login), and list helpers. */
public final class HomeJobs {

    public static HomeActivity home;

    /** Logs in and opens the home screen; App.account then carries shop 1002. */
    public static ShopServer atHome() throws Exception {
        ShopServer shop = TestShop.loggedIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ApiServer.await(() -> "1002".equals(App.account.getShopId()));
        quiet();
        return shop;
    }

    /** Taps a home-screen entry and opens the screen it starts. */
    public static <T extends Activity> T open(Class<T> screen, int homeViewId) {
        Intent intent = TestShop.click(home, home.findViewById(homeViewId));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static RecyclerView list(View root, int id) throws Exception {
        ApiServer.await(() -> root.findViewById(id) != null);
        View v = root.findViewById(id);
        return v instanceof PullToRefreshRecycleView ? ((PullToRefreshRecycleView) v).getRefreshableView() : (RecyclerView) v;
    }

    public static RecyclerView list(Activity a, int id) throws Exception {
        return list(a.getWindow().getDecorView(), id);
    }

    /** The row at position, scrolled into view as the user does. */
    public static View row(RecyclerView rv, int position) throws Exception {
        if (rv.findViewHolderForAdapterPosition(position) == null) rv.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // a pending layout rebinds rows
        ApiServer.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void awaitCount(RecyclerView rv, int n) throws Exception {
        ApiServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
    }

    /** The user scrolls to the list's end and drags on, which starts its paging. */
    public static void drag(RecyclerView view) throws Exception {
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {300, 250, 150, 150};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The view showing this text (a tab, a button), searched from root. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view of the shown fragment of this class in a screen. */
    public static View fragmentView(android.support.v4.app.FragmentActivity a, Class<?> fragment) throws Exception {
        ApiServer.await(() -> find(a, fragment) != null && find(a, fragment).getView() != null);
        return find(a, fragment).getView();
    }

    private static android.support.v4.app.Fragment find(android.support.v4.app.FragmentActivity a, Class<?> fragment) {
        return find(a.getSupportFragmentManager(), fragment);
    }

    /** Looks in the fragments of this manager and in their own child fragments. */
    private static android.support.v4.app.Fragment find(android.support.v4.app.FragmentManager m, Class<?> fragment) {
        if (m.getFragments() == null) return null;
        for (android.support.v4.app.Fragment f : m.getFragments()) {
            if (fragment.isInstance(f)) return f;
            android.support.v4.app.Fragment child = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), fragment);
            if (child != null) return child;
        }
        return null;
    }

    /** Lets replies that may come arrive (for a request whose reply changes nothing). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        ApiServer.await(() -> System.currentTimeMillis() > end);
    }

    /** Waits until no reply has come for 400 ms, so none is left to reach the next test. */
    public static void quiet() throws Exception {
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() - last < 400) {
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                last = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }
}
