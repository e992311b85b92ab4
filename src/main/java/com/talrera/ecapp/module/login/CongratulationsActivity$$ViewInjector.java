/*
 * Binds the goHome text view of CongratulationsActivity by id as a required view, and clears the
 * field on reset so the view is no longer held.
 */
package com.talrera.ecapp.module.login;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CongratulationsActivity$$ViewInjector implements ButterKnife.Injector<CongratulationsActivity> {
  public void inject(ButterKnife.Finder finder, final CongratulationsActivity target, Object source) {
    target.goHome = (TextView) finder.findRequiredView(source, R.id.goHome, "field 'goHome'");
  }

  public void reset(CongratulationsActivity target) {
    target.goHome = null;
  }
}
