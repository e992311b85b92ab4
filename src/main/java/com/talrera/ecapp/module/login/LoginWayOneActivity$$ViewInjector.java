/*
 * ButterKnife injector for LoginWayOneActivity. inject looks up seven required views by resource
 * id and casts each into the matching activity field, so the activity can use them once injection
 * has run; reset sets the same fields back to null. The description string passed with each id
 * names the field, for use in the lookup's error message.
 */
package com.talrera.ecapp.module.login;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class LoginWayOneActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.login.LoginWayOneActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.login.LoginWayOneActivity target, Object source) {
    // Each findRequiredView call is a required lookup, so the cast assumes the layout declares
    // that id with the matching widget type.
    target.telephoneEt = (android.widget.EditText) finder.findRequiredView(source, R.id.telephoneEt, "field 'telephoneEt'");
    target.verCodeEt = (android.widget.EditText) finder.findRequiredView(source, R.id.verCodeEt, "field 'verCodeEt'");
    target.getVerCodeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.getVerCodeTv, "field 'getVerCodeTv'");
    target.loginWeChatTv = (android.widget.TextView) finder.findRequiredView(source, R.id.loginWeChatTv, "field 'loginWeChatTv'");
    target.submitTv = (android.widget.TextView) finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.areaSelectTv = (android.widget.TextView) finder.findRequiredView(source, R.id.areaSelectTv, "field 'areaSelectTv'");
    target.fl_login_one = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.fl_login_one, "field 'fl_login_one'");
  }

  public void reset(com.talrera.ecapp.module.login.LoginWayOneActivity target) {
    // Clears every field that inject filled, so the activity holds no view references after reset.
    target.telephoneEt = null;
    target.verCodeEt = null;
    target.getVerCodeTv = null;
    target.loginWeChatTv = null;
    target.submitTv = null;
    target.areaSelectTv = null;
    target.fl_login_one = null;
  }
}
