// Stand-in for the swipe-menu library's SwipeMenuRecyclerView (the library is not served): a
// RecyclerView whose rows (made by a SwipeMenuAdapter) show their menus on a horizontal swipe and
// report a tap on a menu item to the OnSwipeMenuItemClickListener. One row is open at a time.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeMenuRecyclerView extends RecyclerView {

    /** The menu on the left of the row, revealed by swiping right. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu on the right of the row, revealed by swiping left. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private OnSwipeMenuItemClickListener menuItemClickListener;
    private boolean itemViewSwipeEnabled;
    private SwipeMenuLayout openRow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onViewRecycled(ViewHolder holder) {
                if (holder.itemView instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) holder.itemView).closeMenuNow();
                }
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /** Whole-row swipe (swipe to dismiss); this stand-in has none, so the flag is only kept. */
    public void setItemViewSwipeEnabled(boolean enabled) {
        itemViewSwipeEnabled = enabled;
    }

    SwipeMenuCreator getSwipeMenuCreator() {
        return menuCreator;
    }

    void onMenuOpening(SwipeMenuLayout row) {
        if (openRow != null && openRow != row) {
            openRow.smoothCloseMenu();
        }
        openRow = row;
    }

    void onMenuItemClick(SwipeMenuLayout row, int menuPosition, int direction) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onItemClick(row, getChildAdapterPosition(row), menuPosition, direction);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A touch outside the open row closes it.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && openRow != null && openRow.isMenuOpen()
                && findChildViewUnder(e.getX(), e.getY()) != openRow) {
            openRow.smoothCloseMenu();
        }
        return super.onInterceptTouchEvent(e);
    }
}
