/*
 * Declares two ways to attach an empty-state view to a view.
 */
package com.talrera.ecapp.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);

}
