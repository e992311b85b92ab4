// Stand-in part of the swipe-menu library (the library is not served): one row, the content at
// full width with the left menu laid out before it and the right menu after it; a horizontal drag
// scrolls the row to reveal a menu, and on release it opens if more than half is shown.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

class SwipeMenuLayout extends ViewGroup implements Closeable {

    private final SwipeMenuRecyclerView list;
    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final OverScroller scroller;
    private final int touchSlop;

    private float downX;
    private float downY;
    private int startScrollX;
    private boolean dragging;
    private boolean closeOnTap;

    SwipeMenuLayout(Context context, SwipeMenuRecyclerView list, View content, SwipeMenu left, SwipeMenu right) {
        super(context);
        this.list = list;
        this.content = content;
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        int height = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        leftMenu = menuView(left);
        rightMenu = menuView(right);
    }

    private LinearLayout menuView(final SwipeMenu menu) {
        if (menu.getMenuItems().isEmpty()) {
            return null;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            if (item.backgroundRes != 0) {
                button.setBackgroundResource(item.backgroundRes);
            } else {
                button.setBackgroundColor(item.backgroundColor);
            }
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuItemClick(SwipeMenuLayout.this, menuPosition, menu.getDirection());
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private int leftWidth() {
        return leftMenu == null ? 0 : leftMenu.getMeasuredWidth();
    }

    private int rightWidth() {
        return rightMenu == null ? 0 : rightMenu.getMeasuredWidth();
    }

    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    void closeMenuNow() {
        scroller.abortAnimation();
        removeCallbacks(scrollStep);
        scrollTo(0, 0);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        removeCallbacks(scrollStep);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postOnAnimation(scrollStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (leftMenu != null) {
            leftMenu.measure(menuWidth, menuHeight);
        }
        if (rightMenu != null) {
            rightMenu.measure(menuWidth, menuHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, width, height);
        if (leftMenu != null) {
            leftMenu.layout(-leftWidth(), 0, 0, height);
        }
        if (rightMenu != null) {
            rightMenu.layout(width, 0, width + rightWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startScrollX = getScrollX();
                dragging = false;
                scroller.abortAnimation();
                // With a menu open, a tap on the content closes the menu instead of reaching it.
                float x = ev.getX() + getScrollX();
                closeOnTap = isMenuOpen() && x >= 0 && x < getWidth();
                return closeOnTap;
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                return false;
        }
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && (leftMenu != null || rightMenu != null)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            list.onMenuOpening(this);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfHorizontal(ev)) {
                    int x = startScrollX - (int) (ev.getX() - downX);
                    scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release only the scroll position picks the outcome: past half a menu's width
                // it opens, otherwise it closes. The library's row also opens or closes on a fast
                // fling, which this stub does not track.
                if (dragging) {
                    int x = getScrollX();
                    if (rightWidth() > 0 && x > rightWidth() / 2) {
                        smoothScrollTo(rightWidth());
                    } else if (leftWidth() > 0 && -x > leftWidth() / 2) {
                        smoothScrollTo(-leftWidth());
                    } else {
                        smoothCloseMenu();
                    }
                } else if (closeOnTap) {
                    smoothCloseMenu();
                }
                dragging = false;
                closeOnTap = false;
                return true;
            default:
                return true;
        }
    }
}
