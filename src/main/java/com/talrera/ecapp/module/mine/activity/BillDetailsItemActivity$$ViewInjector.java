package com.talrera.ecapp.module.mine.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BillDetailsItemActivity$$ViewInjector {
  /**
   * Binds iv_top and fails if the layout has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.mine.activity.BillDetailsItemActivity target, Object source) {
    target.iv_top = (ImageView) finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
  }

  /**
   * Drops the view reference held by the activity.
   */
  public static void reset(com.talrera.ecapp.module.mine.activity.BillDetailsItemActivity target) {
    target.iv_top = null;
  }
}
