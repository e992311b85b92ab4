/*
 * Binds UnConfirmBillFragment's recyclerView and emptyLl fields: inject finds each id in source
 * through the finder and casts the view to the field's type, and reset sets both fields back to
 * null.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class UnConfirmBillFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.UnConfirmBillFragment> {
  public void inject(ButterKnife.Finder finder, final UnConfirmBillFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
    target.emptyLl = (LinearLayout) view;
  }

  public void reset(UnConfirmBillFragment target) {
    target.recyclerView = null;
    target.emptyLl = null;
  }
}
