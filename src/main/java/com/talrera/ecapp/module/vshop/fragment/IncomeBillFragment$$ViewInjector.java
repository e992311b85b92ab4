/*
 * Binds IncomeBillFragment's RecyclerView and empty LinearLayout by resource id through
 * ButterKnife. inject fails on a missing id, naming the field in the error. reset sets both fields
 * back to null so the fragment drops its view references.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class IncomeBillFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.IncomeBillFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.fragment.IncomeBillFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
  }

  public void reset(com.talrera.ecapp.module.vshop.fragment.IncomeBillFragment target) {
    target.recyclerView = null;
    target.emptyLl = null;
  }
}
