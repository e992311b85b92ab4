/*
 * Binds CustomMessageActivity's pull-to-refresh list and empty-state layout by id to the target's
 * fields, naming each field for the required-view error. reset sets both fields back to null.
 */
package com.talrera.ecapp.module.message.activity;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class CustomMessageActivity$$ViewInjector<T extends CustomMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.pullToRefreshRv = (PullToRefreshRecycleView) finder.findRequiredView(source, R.id.pullToRefreshRv, "field 'pullToRefreshRv'");
    target.msgEmptyLl = (LinearLayout) finder.findRequiredView(source, R.id.msgEmptyLl, "field 'msgEmptyLl'");
  }

  @Override public void reset(T target) {
    target.pullToRefreshRv = null;
    target.msgEmptyLl = null;
  }
}
