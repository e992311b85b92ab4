/*
 * Binds SingleGoodsFragment's list and empty view by resource id through ButterKnife. inject casts
 * the list to RecyclerView and fails on a missing id, naming the field in the error. reset sets
 * both fields back to null so the fragment drops its view references.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class SingleGoodsFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.SingleGoodsFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.fragment.SingleGoodsFragment target, Object source) {
    target.singleGrandRv = (RecyclerView) finder.findRequiredView(source, R.id.singleGrandRv, "field 'singleGrandRv'");
    target.singleGoodsEmptyView = finder.findRequiredView(source, R.id.singleGoodsEmptyView, "field 'singleGoodsEmptyView'");
  }

  public void reset(com.talrera.ecapp.module.vshop.fragment.SingleGoodsFragment target) {
    target.singleGrandRv = null;
    target.singleGoodsEmptyView = null;
  }
}
