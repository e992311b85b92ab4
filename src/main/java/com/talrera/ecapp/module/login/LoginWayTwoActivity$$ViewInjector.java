/*
 * ButterKnife injector for LoginWayTwoActivity. It binds four required views to their fields and
 * attaches a click listener to submitTv that forwards to the activity's onClick. reset nulls all
 * four fields.
 */
package com.talrera.ecapp.module.login;

import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class LoginWayTwoActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.login.LoginWayTwoActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.login.LoginWayTwoActivity target, Object source) {
    target.tv_no = (android.widget.EditText) finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_pwd = (android.widget.EditText) finder.findRequiredView(source, R.id.tv_pwd, "field 'tv_pwd'");
    View view;
    // The description mentions both the field and the onClick method, because this view is also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // Passes the clicked view to the activity, whose onClick switches on its id.
          target.onClick(clicked);
        }
      });
    target.fl_login_two = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.fl_login_two, "field 'fl_login_two'");
  }

  public void reset(com.talrera.ecapp.module.login.LoginWayTwoActivity target) {
    target.tv_no = null;
    target.tv_pwd = null;
    target.submitTv = null;
    target.fl_login_two = null;
  }
}
