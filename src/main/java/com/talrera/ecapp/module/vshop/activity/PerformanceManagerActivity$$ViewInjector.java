/*
 * Binds the four view fields of PerformanceManagerActivity from the given source and clears them
 * again. inject looks each id up with findRequiredView, which takes the field name for its error
 * text, and casts the view to the field's declared type. reset sets all four fields to null, so
 * the activity keeps no views after unbinding.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class PerformanceManagerActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.PerformanceManagerActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.PerformanceManagerActivity target, Object source) {
    target.memberManagerLl = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.memberManagerLl, "field 'memberManagerLl'");
    target.shareRecordTv = (android.widget.TextView) finder.findRequiredView(source, R.id.shareRecordTv, "field 'shareRecordTv'");
    target.inviteCodeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.inviteCodeTv, "field 'inviteCodeTv'");
    target.memberCountTv = (android.widget.TextView) finder.findRequiredView(source, R.id.memberCountTv, "field 'memberCountTv'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.PerformanceManagerActivity target) {
    target.memberManagerLl = null;
    target.shareRecordTv = null;
    target.inviteCodeTv = null;
    target.memberCountTv = null;
  }
}
