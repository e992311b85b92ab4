// Stand-in for the swipe-menu library's menu click listener (the library is not served).
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * @param direction SwipeMenuRecyclerView.LEFT_DIRECTION (1) or RIGHT_DIRECTION (-1)
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
