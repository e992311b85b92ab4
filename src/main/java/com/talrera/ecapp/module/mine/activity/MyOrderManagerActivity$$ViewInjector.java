package com.talrera.ecapp.module.mine.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

/**
 * Binds the tab strip by id. findRequiredView throws if the layout lacks it, and reset clears the
 * reference.
 */
public class MyOrderManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.talrera.ecapp.module.mine.activity.MyOrderManagerActivity target, Object source) {
    target.mineOrderTable = (TopTableScrollView) finder.findRequiredView(source, R.id.mineOrderTable, "field 'mineOrderTable'");
  }

  public static void reset(com.talrera.ecapp.module.mine.activity.MyOrderManagerActivity target) {
    target.mineOrderTable = null;
  }
}
