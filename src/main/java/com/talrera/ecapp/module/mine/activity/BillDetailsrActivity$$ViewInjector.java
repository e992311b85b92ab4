package com.talrera.ecapp.module.mine.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class BillDetailsrActivity$$ViewInjector {
  /**
   * Binds orderTable and fails if the layout has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.mine.activity.BillDetailsrActivity target, Object source) {
    target.orderTable = (TopTableScrollView) finder.findRequiredView(source, R.id.orderTable, "field 'orderTable'");
  }

  /**
   * Drops the view reference held by the activity.
   */
  public static void reset(com.talrera.ecapp.module.mine.activity.BillDetailsrActivity target) {
    target.orderTable = null;
  }
}
