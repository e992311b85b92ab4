/*
 * Binds the list and the empty-state view of a CollectionBillActivity by id. Both are required, so
 * a layout missing either fails on inject, and reset nulls both fields.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CollectionBillActivity$$ViewInjector<T extends CollectionBillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recycler_view = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.emptyOrderView = finder.findRequiredView(source, R.id.emptyOrderView, "field 'emptyOrderView'");
  }

  @Override public void reset(T target) {
    target.recycler_view = null;
    target.emptyOrderView = null;
  }
}
