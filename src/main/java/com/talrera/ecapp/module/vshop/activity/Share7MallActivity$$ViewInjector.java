/*
 * Binds Share7MallActivity's shareTv from its id as a TextView in inject; findRequiredView takes
 * the field name for its error text. reset nulls the field so no view stays referenced.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class Share7MallActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.Share7MallActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.Share7MallActivity target, Object source) {
    target.shareTv = (android.widget.TextView) finder.findRequiredView(source, R.id.shareTv, "field 'shareTv'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.Share7MallActivity target) {
    target.shareTv = null;
  }
}
