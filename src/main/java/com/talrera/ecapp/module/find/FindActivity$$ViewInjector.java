package com.talrera.ecapp.module.find;

import butterknife.ButterKnife;

import com.dj.shop360.R;

/**
 * Binds the list and the empty view; both must exist in the layout. reset clears them.
 */
public class FindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.find.FindActivity target, Object source) {
    target.findRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.findRv, "field 'findRv'");
    target.findEmptyView = (android.view.View) finder.findRequiredView(source, R.id.findEmptyView, "field 'findEmptyView'");
  }

  public static void reset(com.talrera.ecapp.module.find.FindActivity target) {
    target.findRv = null;
    target.findEmptyView = null;
  }
}
