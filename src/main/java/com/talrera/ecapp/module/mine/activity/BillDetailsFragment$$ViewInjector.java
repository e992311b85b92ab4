/*
 * Looks up the list and its empty-state view and stores them in the fragment's fields, failing if
 * either id is missing. reset nulls both.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BillDetailsFragment$$ViewInjector<T extends BillDetailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recycler_view = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.emptyOrderView = finder.findRequiredView(source, R.id.emptyOrderView, "field 'emptyOrderView'");
  }

  @Override public void reset(T target) {
    target.recycler_view = null;
    target.emptyOrderView = null;
  }
}
