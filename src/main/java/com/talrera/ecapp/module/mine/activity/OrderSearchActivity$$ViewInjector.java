/*
 * Binds the seven views of the order search screen to OrderSearchActivity's fields and sets each
 * of them back to null in reset.
 */
package com.talrera.ecapp.module.mine.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class OrderSearchActivity$$ViewInjector<T extends OrderSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup throws if its id is absent, so the layout must contain all seven views.
    target.mineReturnIv = (ImageView) finder.findRequiredView(source, R.id.mineReturnIv, "field 'mineReturnIv'");
    // Kept as a plain View with no cast, since the activity only toggles the visibility of this
    // result container.
    target.orderDetailView = finder.findRequiredView(source, R.id.orderDetailView, "field 'orderDetailView'");
    target.mineOrderDetailTv = (TextView) finder.findRequiredView(source, R.id.mineOrderDetailTv, "field 'mineOrderDetailTv'");
    target.mineOrderGoodsView = (LinearLayout) finder.findRequiredView(source, R.id.mineOrderGoodsView, "field 'mineOrderGoodsView'");
    // The search box whose Enter key starts a request in the activity.
    target.mineSearchOrderEt = (EditText) finder.findRequiredView(source, R.id.mineSearchOrderEt, "field 'mineSearchOrderEt'");
    target.mineMakeOrderTimeTv = (TextView) finder.findRequiredView(source, R.id.mineMakeOrderTimeTv, "field 'mineMakeOrderTimeTv'");
    target.mineOrderAllDesTv = (TextView) finder.findRequiredView(source, R.id.mineOrderAllDesTv, "field 'mineOrderAllDesTv'");
  }

  /**
   * Nulls exactly the fields set in inject, so no view reference outlives the reset.
   */
  @Override public void reset(T target) {
    target.mineReturnIv = null;
    target.orderDetailView = null;
    target.mineOrderDetailTv = null;
    target.mineOrderGoodsView = null;
    target.mineSearchOrderEt = null;
    target.mineMakeOrderTimeTv = null;
    target.mineOrderAllDesTv = null;
  }
}
