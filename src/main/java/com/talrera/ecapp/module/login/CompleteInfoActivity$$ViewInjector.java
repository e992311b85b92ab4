/*
 * Connects the four view fields of CompleteInfoActivity to their layout views through ButterKnife,
 * and clears them again on reset.
 */
package com.talrera.ecapp.module.login;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CompleteInfoActivity$$ViewInjector implements ButterKnife.Injector<CompleteInfoActivity> {
  /**
   * findRequiredView fails with the quoted field name if a view id is missing from the layout.
   */
  public void inject(ButterKnife.Finder finder, final CompleteInfoActivity target, Object source) {
    target.submitTv = (TextView) finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.loginNameTv = (TextView) finder.findRequiredView(source, R.id.loginNameTv, "field 'loginNameTv'");
    target.loginPhoneTv = (TextView) finder.findRequiredView(source, R.id.loginPhoneTv, "field 'loginPhoneTv'");
    target.loginAddressTv = (TextView) finder.findRequiredView(source, R.id.loginAddressTv, "field 'loginAddressTv'");
  }

  /**
   * Drops every view reference the activity holds.
   */
  public void reset(CompleteInfoActivity target) {
    target.submitTv = null;
    target.loginNameTv = null;
    target.loginPhoneTv = null;
    target.loginAddressTv = null;
  }
}
