/*
 * Fills the ImageLargeActivity view fields: inject looks up the zoom image view and the save text
 * view by id in the given source and assigns them to the target, and reset sets both fields back
 * to null.
 */
package com.talrera.ecapp.module.common;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ImageLargeActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.common.ImageLargeActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.common.ImageLargeActivity target, Object source) {
    target.ziv = (com.talrera.ecapp.view.ZoomImageView) finder.findRequiredView(source, R.id.ziv, "field 'ziv'");
    target.saveTv = (android.widget.TextView) finder.findRequiredView(source, R.id.saveTv, "field 'saveTv'");
  }

  public void reset(com.talrera.ecapp.module.common.ImageLargeActivity target) {
    target.ziv = null;
    target.saveTv = null;
  }
}
