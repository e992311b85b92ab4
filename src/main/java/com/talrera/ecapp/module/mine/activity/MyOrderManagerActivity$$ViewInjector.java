/*
 * Binds the order tab strip from the layout into the activity's mineOrderTable field and clears
 * that field again when reset is called.
 */
package com.talrera.ecapp.module.mine.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class MyOrderManagerActivity$$ViewInjector<T extends MyOrderManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the layout lacks this id, so the layout must always contain the
    // tab strip.
    target.mineOrderTable = (TopTableScrollView) finder.findRequiredView(source, R.id.mineOrderTable, "field 'mineOrderTable'");
  }

  @Override public void reset(T target) {
    target.mineOrderTable = null;
  }
}
