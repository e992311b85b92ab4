/*
 * Binds the back icon, the search field and the tab table of the order manager layout to
 * OrderManagerActivity's fields. reset nulls those same three fields.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class OrderManagerActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.OrderManagerActivity> {
  public void inject(ButterKnife.Finder finder, final OrderManagerActivity target, Object source) {
    target.returnIv = (ImageView) finder.findRequiredView(source, R.id.returnIv, "field 'returnIv'");
    // Bound and cast as a TextView, and the activity uses it only as a tap target.
    target.searchOrderEt = (TextView) finder.findRequiredView(source, R.id.searchOrderEt, "field 'searchOrderEt'");
    target.orderTable = (TopTableScrollView) finder.findRequiredView(source, R.id.orderTable, "field 'orderTable'");
  }

  public void reset(OrderManagerActivity target) {
    target.returnIv = null;
    target.searchOrderEt = null;
    target.orderTable = null;
  }
}
