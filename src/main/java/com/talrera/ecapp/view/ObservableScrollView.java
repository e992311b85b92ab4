/*
 * A ScrollView that forwards each scroll change to a single listener, calls onScrollInit once on
 * the first scroll event seen while a listener is set, and calls onBottom when the view is
 * scrolled to the end of its first child.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// 监听滚动、首次滚动以及滑到底部
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ScrollViewListener scrollViewListener = null;
    /**
     * Set on the first scroll with a listener present and never reset, so onScrollInit fires at
     * most once per view.
     */
    private boolean isInited;
    private final static String TAG = "ObservableScrollView";

    public interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
        void onScrollInit();
        void onBottom();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // onScrollInit is called before the first onScrollChanged callback of the same event.
        if(!isInited && scrollViewListener != null) {
            isInited = true;
            scrollViewListener.onScrollInit();
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(ObservableScrollView.this, l, t, oldl, oldt);
            doOnBorderListener();
        }
    }

    private void doOnBorderListener() {
        // Exact equality: a child 2000 px tall in an 800 px view reports the bottom only at
        // scrollY 1200, and again on each later event that lands there; this expects the single
        // child a ScrollView holds.
        if (getChildAt(0).getMeasuredHeight() == getScrollY()+ getHeight()) {
            if (scrollViewListener != null) {
                scrollViewListener.onBottom();
            }
        }
    }
}
