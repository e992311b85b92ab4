/*
 * Binds the address screen's list and empty-state layout onto an EditAddressActivity: inject looks
 * up both required views in the source and assigns them to the target's fields, and reset sets
 * those fields back to null.
 */
package com.talrera.ecapp.module.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class EditAddressActivity$$ViewInjector<T extends EditAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.emptyLl = null;
  }
}
