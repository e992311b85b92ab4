/*
 * Binds the eight view fields of CompleteInfoActivity2 to views found by id in the given source,
 * and clears them again. Every lookup is required, so inject fails when the layout lacks any of
 * these ids and must run after the layout is set. reset nulls each field so the screen no longer
 * holds its views.
 */
package com.talrera.ecapp.module.login;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CompleteInfoActivity2$$ViewInjector implements ButterKnife.Injector<CompleteInfoActivity2> {
  /**
   * addAddressView and addressInfoView are stored uncast as plain View because the activity only
   * changes their visibility.
   */
  public void inject(ButterKnife.Finder finder, final CompleteInfoActivity2 target, Object source) {
    target.addressIv = (ImageView) finder.findRequiredView(source, R.id.addressIv, "field 'addressIv'");
    target.submitTv = (TextView) finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.addAddressView = finder.findRequiredView(source, R.id.addAddressView, "field 'addAddressView'");
    target.addressInfoView = finder.findRequiredView(source, R.id.addressInfoView, "field 'addressInfoView'");
    target.loginNameTv = (TextView) finder.findRequiredView(source, R.id.loginNameTv, "field 'loginNameTv'");
    target.loginPhoneTv = (TextView) finder.findRequiredView(source, R.id.loginPhoneTv, "field 'loginPhoneTv'");
    target.loginAddressTv = (TextView) finder.findRequiredView(source, R.id.loginAddressTv, "field 'loginAddressTv'");
    target.editTv = (TextView) finder.findRequiredView(source, R.id.editTv, "field 'editTv'");
  }

  public void reset(CompleteInfoActivity2 target) {
    target.addressIv = null;
    target.submitTv = null;
    target.addAddressView = null;
    target.addressInfoView = null;
    target.loginNameTv = null;
    target.loginPhoneTv = null;
    target.loginAddressTv = null;
    target.editTv = null;
  }
}
