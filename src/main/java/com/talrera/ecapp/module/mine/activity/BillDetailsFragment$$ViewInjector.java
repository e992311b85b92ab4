package com.talrera.ecapp.module.mine.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

/**
 * Binds the list and the empty view. Both ids must exist in the fragment layout.
 */
public class BillDetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.mine.activity.BillDetailsFragment target, Object source) {
    target.recycler_view = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.emptyOrderView = finder.findRequiredView(source, R.id.emptyOrderView, "field 'emptyOrderView'");
  }

  /**
   * Clears both references, so the fragment holds no views after reset.
   */
  public static void reset(com.talrera.ecapp.module.mine.activity.BillDetailsFragment target) {
    target.recycler_view = null;
    target.emptyOrderView = null;
  }
}
