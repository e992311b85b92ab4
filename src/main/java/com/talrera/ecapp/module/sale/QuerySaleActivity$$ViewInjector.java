/*
 * Binds QuerySaleActivity's view fields to the views with matching ids and clears them again.
 * inject looks each id up in source through the finder and casts where the field has a narrower
 * type. It also passes a field description for the finder's error when a view is missing. reset
 * sets every field back to null, so the activity no longer holds the views.
 */
package com.talrera.ecapp.module.sale;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.chart.CharterLine;
import com.talrera.ecapp.view.chart.CharterXLabels;

public class QuerySaleActivity$$ViewInjector<T extends QuerySaleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.startTimeView = finder.findRequiredView(source, R.id.startTimeView, "field 'startTimeView'");
    target.endTimeView = finder.findRequiredView(source, R.id.endTimeView, "field 'endTimeView'");
    // A view of another type under this id makes the cast throw ClassCastException.
    target.startTimeTv = (TextView) finder.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv'");
    target.endTimeTv = (TextView) finder.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv'");
    target.queryTv = (TextView) finder.findRequiredView(source, R.id.queryTv, "field 'queryTv'");
    target.chartLine = (CharterLine) finder.findRequiredView(source, R.id.chartLine, "field 'chartLine'");
    target.chartLabel = (CharterXLabels) finder.findRequiredView(source, R.id.chartLabel, "field 'chartLabel'");
  }

  @Override public void reset(T target) {
    target.startTimeView = null;
    target.endTimeView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.queryTv = null;
    target.chartLine = null;
    target.chartLabel = null;
  }
}
