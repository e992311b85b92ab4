package com.talrera.ecapp.module.find;

import butterknife.ButterKnife;

import com.dj.shop360.R;

/**
 * Binds the photo container. It must exist in the layout.
 */
public class FindDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.find.FindDetailActivity target, Object source) {
    target.photoListView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.photoListView, "field 'photoListView'");
  }

  public static void reset(com.talrera.ecapp.module.find.FindDetailActivity target) {
    target.photoListView = null;
  }
}
