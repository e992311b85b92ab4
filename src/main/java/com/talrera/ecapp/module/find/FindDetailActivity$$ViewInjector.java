/*
 * Fills FindDetailActivity's photo container: inject finds the LinearLayout by id in the source
 * and assigns it, and reset sets the field back to null.
 */
package com.talrera.ecapp.module.find;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class FindDetailActivity$$ViewInjector<T extends FindDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.photoListView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.photoListView, "field 'photoListView'");
  }

  @Override public void reset(T target) {
    target.photoListView = null;
  }
}
