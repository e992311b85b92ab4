/*
 * Binds the orderTable tab-and-pager widget of a BillDetailsrActivity by id on inject, raising an
 * error if the view is missing, and sets it back to null on reset.
 */
package com.talrera.ecapp.module.mine.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class BillDetailsrActivity$$ViewInjector<T extends BillDetailsrActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.orderTable = (TopTableScrollView) finder.findRequiredView(source, R.id.orderTable, "field 'orderTable'");
  }

  @Override public void reset(T target) {
    target.orderTable = null;
  }
}
