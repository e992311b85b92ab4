// Stand-in for the swipe-menu library's menu creator (the library is not served): called once per
// new row with that row's empty left and right menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
