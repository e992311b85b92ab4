/*
 * Assigns five TextView fields of MyIncomeActivity and makes five views forward their taps to its
 * onClick. Four row views and the back icon share that one handler, which tells them apart by id.
 * reset nulls only the five text fields; the listeners stay attached.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MyIncomeActivity$$ViewInjector<T extends MyIncomeActivity> implements ButterKnife.Injector<T> {
  /**
   * All ten lookups are required, so inject throws if the layout lacks any of these ids. target is
   * final so the listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_count_money = (TextView) finder.findRequiredView(source, R.id.tv_count_money, "field 'tv_count_money'");
    target.tv_withdraw_number = (TextView) finder.findRequiredView(source, R.id.tv_withdraw_number, "field 'tv_withdraw_number'");
    target.tv_card_number = (TextView) finder.findRequiredView(source, R.id.tv_card_number, "field 'tv_card_number'");
    target.tv_collection_number = (TextView) finder.findRequiredView(source, R.id.tv_collection_number, "field 'tv_collection_number'");
    target.tv_bill_number = (TextView) finder.findRequiredView(source, R.id.tv_bill_number, "field 'tv_bill_number'");
    // The four row views, whose ids begin with rll, are not stored on the activity. They only
    // receive a listener.
    view = finder.findRequiredView(source, R.id.rll_withdraw, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rll_card, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rll_collection, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rll_bill, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // backIv is bound the same way as the rows. The activity's onClick finishes the activity for
    // this id instead of starting another screen.
    view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the text fields. The five clickable views were never assigned to the activity, so
   * there is nothing of theirs to reset.
   */
  @Override public void reset(T target) {
    target.tv_count_money = null;
    target.tv_withdraw_number = null;
    target.tv_card_number = null;
    target.tv_collection_number = null;
    target.tv_bill_number = null;
  }
}
