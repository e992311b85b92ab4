/*
 * Binds BrandManageFragment's list and empty view by resource id through ButterKnife. inject casts
 * the list to RecyclerView and fails on a missing id, naming the field in the error. reset sets
 * both fields back to null so the fragment drops its view references.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BrandManageFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.BrandManageFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.fragment.BrandManageFragment target, Object source) {
    target.grandManageRv = (RecyclerView) finder.findRequiredView(source, R.id.grandManageRv, "field 'grandManageRv'");
    target.grandManageEmptyView = finder.findRequiredView(source, R.id.grandManageEmptyView, "field 'grandManageEmptyView'");
  }

  public void reset(com.talrera.ecapp.module.vshop.fragment.BrandManageFragment target) {
    target.grandManageRv = null;
    target.grandManageEmptyView = null;
  }
}
