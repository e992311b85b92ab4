/*
 * Binds OfficialMaterialFragment's list and empty placeholder views from the source by id. Each
 * lookup fails if its id is absent, and reset sets both fields back to null so the fragment no
 * longer holds them.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class OfficialMaterialFragment$$ViewInjector implements ButterKnife.Injector<OfficialMaterialFragment> {
  public void inject(ButterKnife.Finder finder, final OfficialMaterialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.officialMaterialRv, "field 'officialMaterialRv'");
    target.officialMaterialRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
  }

  public void reset(OfficialMaterialFragment target) {
    target.officialMaterialRv = null;
    target.emptyView = null;
  }
}
