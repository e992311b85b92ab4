/*
 * Robolectric tests of the list adapter and the pull-to-refresh list inside a real Activity. One
 * test lays out a three-row list and checks that a click and a long click reach the adapter's
 * listener with row positions. The other calls setRefreshing twice, then drags a synthetic finger
 * down the view, to show that a running refresh is not started again and that a pull starts the
 * next one. The layout helper gives both tests a fixed 480x800 frame, because a RecyclerView
 * creates child views only after measure and layout.
 */
package com.talrera.ecapp.view.recycleview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecycleViewRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A tap on a row reaches the listener set through setOnItemClickLitener with that row's position. */
    @Test
    public void itemClickReportsItsPosition() {
        // The anonymous subclass supplies setData, which binds each string to the text view of the
        // row layout.
        WNAdapter<String> adapter = new WNAdapter<String>(activity, R.layout.view_table_item,
                new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            public void setData(ViewHolder holder, String s) {
                holder.setText(R.id.tableTv, s);
            }
        };
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked.add(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long clicks are stored negated, so one list keeps both kinds in order. For row 0
                // the two kinds would look the same, so the test long-clicks row 1.
                clicked.add(-position);
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        layout(rv);

        // getChildAt indexes the laid-out children. With no scrolling they line up with adapter
        // positions 0 to 2.
        rv.getChildAt(2).performClick();
        rv.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList(2, -1), clicked);
    }

    /**
     * Handlers call setRefreshing() inside onRefresh; while a refresh runs it starts no other.
     * A pull down past the header starts one; after onRefreshComplete the next call starts one.
     */
    @Test
    public void oneRefreshForTwoSetRefreshingCalls() {
        PullToRefreshRecycleView view = new PullToRefreshRecycleView(activity, null);
        final int[] refreshes = {0};
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshes[0]++;
                refreshView.setRefreshing();
            }
        });
        view.setRefreshing();
        view.setRefreshing();
        // The count of 1 covers both the nested call inside onRefresh and the second call on the
        // line above.
        assertEquals(1, refreshes[0]);

        // onRefreshComplete has to come before the drag. Otherwise the pull would arrive while the
        // first refresh is still running.
        view.onRefreshComplete();
        layout(view);
        long t = SystemClock.uptimeMillis();
        // A finger at x=200 goes down at y=100, moves to 140, 300 and 400, then lifts, at 10 ms
        // steps: 300 px down in all. The final assertion expects this to pass the header's trigger
        // distance.
        float[] ys = {100, 140, 300, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Every event carries the same down time t, so the view treats them as one gesture.
            // Each event is dispatched from the view's root, as a real touch would be.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 200, ys[i], 0));
        }
        assertEquals(2, refreshes[0]);
    }
}
