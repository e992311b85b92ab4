/*
 * Binds MyMaterialFragment's two views from the source by id: the list is cast to RecyclerView and
 * the empty placeholder is kept as a plain View. Each lookup fails if its id is absent, and reset
 * sets both fields back to null.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MyMaterialFragment$$ViewInjector implements ButterKnife.Injector<MyMaterialFragment> {
  public void inject(ButterKnife.Finder finder, final MyMaterialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myMaterialRv, "field 'myMaterialRv'");
    target.myMaterialRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
  }

  public void reset(MyMaterialFragment target) {
    target.myMaterialRv = null;
    target.emptyView = null;
  }
}
