/*
 * ButterKnife view binder for BillManagerActivity. inject looks up the tableScrollView view in the
 * given source and assigns it to the activity field, failing if the view is absent, and reset
 * clears the field again.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class BillManagerActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.BillManagerActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.BillManagerActivity target, Object source) {
    target.tableScrollView = (TopTableScrollView) finder.findRequiredView(source, R.id.tableScrollView, "field 'tableScrollView'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.BillManagerActivity target) {
    target.tableScrollView = null;
  }
}
