/*
 * Binds MessageBoxActivity's RecyclerView field by id, naming it for the required-view error, and
 * sets it back to null in reset.
 */
package com.talrera.ecapp.module.message.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MessageBoxActivity$$ViewInjector<T extends MessageBoxActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
