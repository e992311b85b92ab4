/*
 * Binds SaleManagerActivity's view fields to the views with matching ids in source and clears them
 * again. inject asks the finder for each required view and casts it to the field's type; it passes
 * a field description the finder can use when a view is missing. reset sets each of the same
 * fields back to null, so the activity stops referencing its views. For reset to release
 * everything inject set, the two methods must cover the same fields.
 */
package com.talrera.ecapp.module.sale;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.chart.CharterLine;
import com.talrera.ecapp.view.chart.CharterXLabels;

public class SaleManagerActivity$$ViewInjector<T extends SaleManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.totalOrdersTv = (TextView) finder.findRequiredView(source, R.id.totalOrdersTv, "field 'totalOrdersTv'");
    target.todaySalesTv = (TextView) finder.findRequiredView(source, R.id.todaySalesTv, "field 'todaySalesTv'");
    target.weekSalesTv = (TextView) finder.findRequiredView(source, R.id.weekSalesTv, "field 'weekSalesTv'");
    target.monthSalesTv = (TextView) finder.findRequiredView(source, R.id.monthSalesTv, "field 'monthSalesTv'");
    target.lastMonthSalesTv = (TextView) finder.findRequiredView(source, R.id.lastMonthSalesTv, "field 'lastMonthSalesTv'");
    target.charterLine = (CharterLine) finder.findRequiredView(source, R.id.charterLine, "field 'charterLine'");
    target.charterLineXLabel = (CharterXLabels) finder.findRequiredView(source, R.id.charterLineXLabel, "field 'charterLineXLabel'");
    // The hint panel and its close icon are bound like the rest; SaleManagerActivity hides the
    // panel when the icon is clicked.
    target.hintRl = (RelativeLayout) finder.findRequiredView(source, R.id.hintRl, "field 'hintRl'");
    target.closeHintIv = (ImageView) finder.findRequiredView(source, R.id.closeHintIv, "field 'closeHintIv'");
  }

  @Override public void reset(T target) {
    target.totalOrdersTv = null;
    target.todaySalesTv = null;
    target.weekSalesTv = null;
    target.monthSalesTv = null;
    target.lastMonthSalesTv = null;
    target.charterLine = null;
    target.charterLineXLabel = null;
    target.hintRl = null;
    target.closeHintIv = null;
  }
}
