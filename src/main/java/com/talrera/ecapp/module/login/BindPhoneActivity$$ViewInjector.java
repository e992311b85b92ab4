/*
 * Connects the six view fields of BindPhoneActivity to their layout views through ButterKnife, and
 * clears them again on reset.
 */
package com.talrera.ecapp.module.login;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BindPhoneActivity$$ViewInjector implements ButterKnife.Injector<BindPhoneActivity> {
  /**
   * Each view is looked up by its id and cast to the field's type. findRequiredView fails with the
   * quoted field name when the view is missing from the layout.
   */
  public void inject(ButterKnife.Finder finder, final BindPhoneActivity target, Object source) {
    target.telephoneEt = (EditText) finder.findRequiredView(source, R.id.telephoneEt, "field 'telephoneEt'");
    target.verCodeEt = (EditText) finder.findRequiredView(source, R.id.verCodeEt, "field 'verCodeEt'");
    target.getVerCodeTv = (TextView) finder.findRequiredView(source, R.id.getVerCodeTv, "field 'getVerCodeTv'");
    target.submitTv = (TextView) finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.areaSelectTv = (TextView) finder.findRequiredView(source, R.id.areaSelectTv, "field 'areaSelectTv'");
    target.fl_bind_phone = (FrameLayout) finder.findRequiredView(source, R.id.fl_bind_phone, "field 'fl_bind_phone'");
  }

  /**
   * Nulls every injected field so the activity no longer holds references to its views.
   */
  public void reset(BindPhoneActivity target) {
    target.telephoneEt = null;
    target.verCodeEt = null;
    target.getVerCodeTv = null;
    target.submitTv = null;
    target.areaSelectTv = null;
    target.fl_bind_phone = null;
  }
}
