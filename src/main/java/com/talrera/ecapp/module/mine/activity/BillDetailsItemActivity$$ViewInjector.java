/*
 * Binds the iv_top image view of a BillDetailsItemActivity by id on inject, failing if the layout
 * lacks that id, and clears the field on reset.
 */
package com.talrera.ecapp.module.mine.activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BillDetailsItemActivity$$ViewInjector<T extends BillDetailsItemActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.iv_top = (ImageView) finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
  }

  @Override public void reset(T target) {
    target.iv_top = null;
  }
}
