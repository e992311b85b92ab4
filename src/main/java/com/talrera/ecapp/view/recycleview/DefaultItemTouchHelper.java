/*
 * Builds its own DefaultItemTouchHelpCallback from the listener given and passes the drag and
 * swipe switches through to it, so callers never handle the callback.
 */
package com.talrera.ecapp.view.recycleview;

/**
 * YolandaItemTouchHelper over a DefaultItemTouchHelpCallback, with its drag and swipe switches.
 */
public class DefaultItemTouchHelper extends YolandaItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // The cast holds as long as getCallback returns the callback handed to super.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
