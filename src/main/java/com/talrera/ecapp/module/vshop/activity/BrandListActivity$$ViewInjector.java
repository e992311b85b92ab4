/*
 * ButterKnife view binder for BrandListActivity. inject finds the required brandGoodsRv
 * RecyclerView and the emptyViewLl view in the source and assigns them to the activity's fields,
 * and reset sets both fields back to null.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BrandListActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.BrandListActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.BrandListActivity target, Object source) {
    target.brandGoodsRv = (RecyclerView) finder.findRequiredView(source, R.id.brandGoodsRv, "field 'brandGoodsRv'");
    target.emptyViewLl = finder.findRequiredView(source, R.id.emptyViewLl, "field 'emptyViewLl'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.BrandListActivity target) {
    target.brandGoodsRv = null;
    target.emptyViewLl = null;
  }
}
