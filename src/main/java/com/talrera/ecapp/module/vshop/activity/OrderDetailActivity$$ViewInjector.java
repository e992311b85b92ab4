/*
 * Binds the views of the order detail layout to the fields of OrderDetailActivity. inject looks up
 * each id through the finder and casts it to TextView or LinearLayout where the field has that
 * type. reset sets every one of those fields back to null. The lookups must run against a source
 * whose layout is already inflated.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class OrderDetailActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.OrderDetailActivity> {
  /**
   * Each lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a field null. The last argument names the field, for that failure's message.
   */
  public void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    target.orderDetailUserNameTv = (TextView) finder.findRequiredView(source, R.id.orderDetailUserNameTv, "field 'orderDetailUserNameTv'");
    target.orderDetailPhoneTv = (TextView) finder.findRequiredView(source, R.id.orderDetailPhoneTv, "field 'orderDetailPhoneTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.orderDetailNumberTv = (TextView) finder.findRequiredView(source, R.id.orderDetailNumberTv, "field 'orderDetailNumberTv'");
    target.orderMakeTimeTv = (TextView) finder.findRequiredView(source, R.id.orderMakeTimeTv, "field 'orderMakeTimeTv'");
    target.payTimeTv = (TextView) finder.findRequiredView(source, R.id.payTimeTv, "field 'payTimeTv'");
    // payTimeView, payTypeView, goPayView, deleteOrderView and finishedOrderView are plain View
    // fields, so no cast is applied.
    target.payTimeView = finder.findRequiredView(source, R.id.payTimeView, "field 'payTimeView'");
    target.payTypeView = finder.findRequiredView(source, R.id.payTypeView, "field 'payTypeView'");
    target.payTypeTv = (TextView) finder.findRequiredView(source, R.id.payTypeTv, "field 'payTypeTv'");
    target.shipFeeTv = (TextView) finder.findRequiredView(source, R.id.shipFeeTv, "field 'shipFeeTv'");
    target.orderAllMoneyTv = (TextView) finder.findRequiredView(source, R.id.orderAllMoneyTv, "field 'orderAllMoneyTv'");
    target.shouldPayTv = (TextView) finder.findRequiredView(source, R.id.shouldPayTv, "field 'shouldPayTv'");
    target.orderDetailCommodityView = (LinearLayout) finder.findRequiredView(source, R.id.orderDetailCommodityView, "field 'orderDetailCommodityView'");
    target.goPayView = finder.findRequiredView(source, R.id.goPayView, "field 'goPayView'");
    target.deleteOrderView = finder.findRequiredView(source, R.id.deleteOrderView, "field 'deleteOrderView'");
    target.finishedOrderView = finder.findRequiredView(source, R.id.finishedOrderView, "field 'finishedOrderView'");
    target.goPayTv = (TextView) finder.findRequiredView(source, R.id.goPayTv, "field 'goPayTv'");
    target.orderCancelTv = (TextView) finder.findRequiredView(source, R.id.orderCancelTv, "field 'orderCancelTv'");
    target.orderDeleteTv = (TextView) finder.findRequiredView(source, R.id.orderDeleteTv, "field 'orderDeleteTv'");
    target.bottomViewLl = (LinearLayout) finder.findRequiredView(source, R.id.bottomViewLl, "field 'bottomViewLl'");
    target.couponTv = (TextView) finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity no longer holds references to
   * those views.
   */
  public void reset(OrderDetailActivity target) {
    target.orderDetailUserNameTv = null;
    target.orderDetailPhoneTv = null;
    target.addressTv = null;
    target.orderDetailNumberTv = null;
    target.orderMakeTimeTv = null;
    target.payTimeTv = null;
    target.payTimeView = null;
    target.payTypeView = null;
    target.payTypeTv = null;
    target.shipFeeTv = null;
    target.orderAllMoneyTv = null;
    target.shouldPayTv = null;
    target.orderDetailCommodityView = null;
    target.goPayView = null;
    target.deleteOrderView = null;
    target.finishedOrderView = null;
    target.goPayTv = null;
    target.orderCancelTv = null;
    target.orderDeleteTv = null;
    target.bottomViewLl = null;
    target.couponTv = null;
  }
}
