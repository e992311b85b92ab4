// Stand-in for the wheel-view library's WheelView (the library is not served): a vertical list
// whose selected row is the one tapped or the one left in the middle when a drag stops. The
// item-selected listener hears every selection, also the first row shown when it is set and when
// the data change (the selection goes back to the first row).
package com.wx.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WheelView, which is a ListView, this one is a ScrollView that builds a view
 * for every item in one LinearLayout at each data change, so a list of n items holds n row views
 * at once.
 */
public class WheelView extends ScrollView {

    public enum Skin {
        /** The selected row gets a light band behind it. */
        Holo
    }

    public static class WheelViewStyle {
        public int textColor = Color.parseColor("#999999");
        public int selectedTextColor = Color.parseColor("#333333");
        public int textSize = 16;
        public int selectedTextSize = 18;
        public int holoBackgroundColor = Color.parseColor("#EEEEEE");
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final LinearLayout container;
    private BaseWheelAdapter adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin;
    private OnWheelItemSelectedListener listener;
    private int selection = -1;
    private boolean touching;
    private boolean dragged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
            setSelection(0);
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            dragged = false;
            int centre = getScrollY() + getHeight() / 2;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (centre >= child.getTop() && centre < child.getBottom()) {
                    if (i != selection) {
                        setSelection(i);
                    } else {
                        scrollToSelection();
                    }
                    return;
                }
            }
            scrollToSelection();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        refresh();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        refresh();
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    @SuppressWarnings("unchecked")
    public void setWheelData(List list) {
        adapter.setData(list);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
        fireSelected();
    }

    public void setSelection(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            selection = -1;
            return;
        }
        if (position < 0 || position >= count) {
            return;
        }
        selection = position;
        refresh();
        scrollToSelection();
        fireSelected();
    }

    @SuppressWarnings("unchecked")
    private void fireSelected() {
        if (listener != null && adapter != null && selection >= 0 && selection < adapter.getCount()) {
            listener.onItemSelected(selection, adapter.getItem(selection));
        }
    }

    private void rebuild() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            old.add(container.getChildAt(i));
        }
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, i < old.size() ? old.get(i) : null, container);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                }
            });
            container.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            boolean selected = i == selection;
            child.setActivated(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? style.selectedTextColor : style.textColor);
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        selected ? style.selectedTextSize : style.textSize);
            }
            child.setBackgroundColor(selected && skin == Skin.Holo ? style.holoBackgroundColor : Color.TRANSPARENT);
        }
    }

    private void scrollToSelection() {
        post(new Runnable() {
            @Override
            public void run() {
                View child = container.getChildAt(selection);
                if (child != null) {
                    smoothScrollTo(0, child.getTop() + child.getHeight() / 2 - getHeight() / 2);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Room above the first row and below the last, so that every row can stand in the middle.
        post(new Runnable() {
            @Override
            public void run() {
                int rowHeight = container.getChildCount() > 0 ? container.getChildAt(0).getHeight() : 0;
                int pad = Math.max(0, (getHeight() - rowHeight) / 2);
                container.setPadding(0, pad, 0, pad);
                scrollToSelection();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (dragged) {
                removeCallbacks(settle);
                postDelayed(settle, 150);
            }
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touching) {
            dragged = true;
        }
        if (dragged) {
            removeCallbacks(settle);
            postDelayed(settle, 150);
        }
    }
}
