/*
 * Binds the settings screen's views onto a SettingActivity and routes clicks on its four rows to
 * the target's onClick. inject finds each required view in the source, casts it to its field type
 * and assigns it. The account, address, teacher and clear rows also get a listener that forwards
 * the clicked view, so SettingActivity's switch on the view id picks the action. The address,
 * cache and version text views are bound without listeners, and reset sets all seven fields to
 * null.
 */
package com.talrera.ecapp.module.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable row, since each row is both cast into a field and
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.accountLl, "field 'accountLl' and method 'onClick'");
    target.accountLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.addressLl, "field 'addressLl' and method 'onClick'");
    target.addressLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teacherLl, "field 'teacherLl' and method 'onClick'");
    target.teacherLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.cacheTv = (TextView) finder.findRequiredView(source, R.id.cacheTv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.clearLl, "field 'clearLl' and method 'onClick'");
    target.clearLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.curVersionTv = (TextView) finder.findRequiredView(source, R.id.curVersionTv, "field 'curVersionTv'");
  }

  /**
   * Clears the references so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.accountLl = null;
    target.addressTv = null;
    target.addressLl = null;
    target.teacherLl = null;
    target.cacheTv = null;
    target.clearLl = null;
    target.curVersionTv = null;
  }
}
