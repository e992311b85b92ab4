/*
 * Binds the views of the order confirmation screen to the fields of its activity and wires up
 * click handling. inject looks up each view by ID in the source through the ButterKnife finder,
 * casts it to the field's type and stores it. For the address row, the shopping-coin row and the
 * submit button, it also installs a listener that forwards the click to the activity's single
 * onClick, which tells the three apart by view ID. reset sets the same sixteen fields back to
 * null.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class OrdersConfirmActivity$$ViewInjector<T extends OrdersConfirmActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the three anonymous listeners capture it. Every lookup is required, so
   * a layout lacking any of these IDs fails here rather than leaving a null field. The string
   * argument names the field, and the method where there is one, for the failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.telephoneTv = (TextView) finder.findRequiredView(source, R.id.telephoneTv, "field 'telephoneTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.cardIdTv= (TextView) finder.findRequiredView(source, R.id.cardIdTv, "field 'cardIdTv'");
    // The view is kept in a local so it can be both stored as addressRl and given a click
    // listener; shoppingCoinView and submitTv below follow the same two steps.
    view = finder.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
    target.addressRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.contentView = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.shoppingCoinView, "field 'shoppingCoinView' and method 'onClick'");
    target.shoppingCoinView = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.coinDesTv = (TextView) finder.findRequiredView(source, R.id.coinDesTv, "field 'coinDesTv'");
    target.amountTv = (TextView) finder.findRequiredView(source, R.id.amountTv, "field 'amountTv'");
    target.freightTv = (TextView) finder.findRequiredView(source, R.id.freightTv, "field 'freightTv'");
    target.totalTv = (TextView) finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.quantityTv = (TextView) finder.findRequiredView(source, R.id.quantityTv, "field 'quantityTv'");
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.total2Tv = (TextView) finder.findRequiredView(source, R.id.total2Tv, "field 'total2Tv'");
    target.orderDetailCommodityView = (LinearLayout) finder.findRequiredView(source, R.id.orderDetailCommodityView, "field 'orderDetailCommodityView'");
  }

  /**
   * Undoes inject for the fields only; the click listeners set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.nameTv = null;
    target.telephoneTv = null;
    target.addressTv = null;
    target.cardIdTv = null;
    target.addressRl = null;
    target.emptyView = null;
    target.contentView = null;
    target.shoppingCoinView = null;
    target.coinDesTv = null;
    target.amountTv = null;
    target.freightTv = null;
    target.totalTv = null;
    target.quantityTv = null;
    target.submitTv = null;
    target.total2Tv = null;
    target.orderDetailCommodityView = null;
  }
}
