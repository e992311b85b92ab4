/*
 * Binds the pay screen's views into an OrdersPayActivity and wires its clickable rows. inject
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * For the three payment rows and the pay button it also installs a listener that forwards the
 * click to target.onClick. reset clears the same thirteen fields again.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

/**
 * ButterKnife's Injector for the pay activity; the type parameter lets the same injector fill
 * subclasses of OrdersPayActivity, since every field is reached through the declared type.
 */
public class OrdersPayActivity$$ViewInjector<T extends OrdersPayActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so each
     * of these ids must exist in the layout that is in place when injection runs.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
        target.numberTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
        target.totalTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.balanceTv, "field 'balanceTv'");
        target.balanceTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.needPayTv, "field 'needPayTv'");
        target.needPayTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.payBalanceIv, "field 'payBalanceIv'");
        target.payBalanceIv = (ImageView) view;
        // The description also names onClick because this row gets a listener; target is final so
        // the anonymous listeners below can capture it.
        view = finder.findRequiredView(source, R.id.payBalanceRl, "field 'payBalanceRl' and method 'onClick'");
        target.payBalanceRl = (RelativeLayout) view;
        // Every listener passes the clicked view straight to target.onClick, which tells the rows
        // apart by v.getId().
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.payBalanceLineView, "field 'payBalanceLineView'");
        // Stored as a plain View, so no cast is needed.
        target.payBalanceLineView = view;
        view = finder.findRequiredView(source, R.id.payWeiXinIv, "field 'payWeiXinIv'");
        target.payWeiXinIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.payWeiXinRl, "field 'payWeiXinRl' and method 'onClick'");
        target.payWeiXinRl = (RelativeLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.payAlipayIv, "field 'payAlipayIv'");
        target.payAlipayIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.payAlipayRl, "field 'payAlipayRl' and method 'onClick'");
        target.payAlipayRl = (RelativeLayout) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.goPayTv, "field 'goPayTv' and method 'onClick'");
        target.goPayTv = (TextView) view;
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(
                    View v
                ) {
                    target.onClick(v);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.fl_orders_pay, "field 'fl_orders_pay'");
        target.fl_orders_pay = (FrameLayout) view;
    }

    /**
     * Nulls every injected field so the activity no longer holds the views after a reset; the
     * click listeners set in inject stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.numberTv = null;
        target.totalTv = null;
        target.balanceTv = null;
        target.needPayTv = null;
        target.payBalanceIv = null;
        target.payBalanceRl = null;
        target.payBalanceLineView = null;
        target.payWeiXinIv = null;
        target.payWeiXinRl = null;
        target.payAlipayIv = null;
        target.payAlipayRl = null;
        target.goPayTv = null;
        target.fl_orders_pay = null;
    }
}
