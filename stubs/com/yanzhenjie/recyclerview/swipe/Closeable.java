// Stand-in for the swipe-menu library's Closeable (the library is not served): a row whose open
// menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
