/*
 * Looks up by id each of the seven shipping-detail views a CheckShippingActivity uses, from the
 * goods image to the timeline container, and assigns them to its fields. Every lookup is required,
 * so a layout lacking any of these ids makes inject fail with the quoted field name. reset nulls
 * the same seven fields, dropping the activity's references to the views.
 */
package com.talrera.ecapp.module.mine.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CheckShippingActivity$$ViewInjector<T extends CheckShippingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.shipGoodsIv = (ImageView) finder.findRequiredView(source, R.id.shipGoodsIv, "field 'shipGoodsIv'");
    target.picView = (LinearLayout) finder.findRequiredView(source, R.id.picView, "field 'picView'");
    target.shipStateTv = (TextView) finder.findRequiredView(source, R.id.shipStateTv, "field 'shipStateTv'");
    target.shipCompanyTv = (TextView) finder.findRequiredView(source, R.id.shipCompanyTv, "field 'shipCompanyTv'");
    target.shipNumberTv = (TextView) finder.findRequiredView(source, R.id.shipNumberTv, "field 'shipNumberTv'");
    target.goodsNumTv = (TextView) finder.findRequiredView(source, R.id.goodsNumTv, "field 'goodsNumTv'");
    target.shipInfoView = (LinearLayout) finder.findRequiredView(source, R.id.shipInfoView, "field 'shipInfoView'");
  }

  /**
   * Must clear exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.shipGoodsIv = null;
    target.picView = null;
    target.shipStateTv = null;
    target.shipCompanyTv = null;
    target.shipNumberTv = null;
    target.goodsNumTv = null;
    target.shipInfoView = null;
  }
}
