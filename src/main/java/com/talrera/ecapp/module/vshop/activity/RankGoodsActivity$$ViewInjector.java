/*
 * Binds RankGoodsActivity's sortTopView from its id as a TopTableScrollView in inject, and nulls
 * it in reset so the activity keeps no view reference.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class RankGoodsActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.RankGoodsActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.RankGoodsActivity target, Object source) {
    target.sortTopView = (com.talrera.ecapp.view.TopTableScrollView) finder.findRequiredView(source, R.id.sortTopView, "field 'sortTopView'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.RankGoodsActivity target) {
    target.sortTopView = null;
  }
}
