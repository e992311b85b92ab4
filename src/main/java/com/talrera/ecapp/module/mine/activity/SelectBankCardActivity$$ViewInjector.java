/*
 * Binds the activity's RecyclerView by id into recycler_view and clears that field again in reset.
 */
package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class SelectBankCardActivity$$ViewInjector<T extends SelectBankCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the layout has no recycler_view.
    target.recycler_view = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override public void reset(T target) {
    target.recycler_view = null;
  }
}
