/*
 * Fills FindActivity's list and empty-state view: inject looks each one up by id in the source and
 * assigns it to the target, and reset sets both fields back to null.
 */
package com.talrera.ecapp.module.find;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class FindActivity$$ViewInjector<T extends FindActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.findRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.findRv, "field 'findRv'");
    target.findEmptyView = (android.view.View) finder.findRequiredView(source, R.id.findEmptyView, "field 'findEmptyView'");
  }

  @Override public void reset(T target) {
    target.findRv = null;
    target.findEmptyView = null;
  }
}
