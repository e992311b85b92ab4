/*
 * Looks up the member number, phone and copy views of the success screen and stores them in the
 * activity's fields, failing if any id is missing. reset nulls all three. No listeners are
 * attached here; the activity registers its own on copyPhoneTv.
 */
package com.talrera.ecapp.module.mine.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ApplyAgentSuccessActivity$$ViewInjector<T extends ApplyAgentSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.memberNumTv = (TextView) finder.findRequiredView(source, R.id.memberNumTv, "field 'memberNumTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.copyPhoneTv = (TextView) finder.findRequiredView(source, R.id.copyPhoneTv, "field 'copyPhoneTv'");
  }

  @Override public void reset(T target) {
    target.memberNumTv = null;
    target.phoneTv = null;
    target.copyPhoneTv = null;
  }
}
