/*
 * Looks up the bank card screen's input and label views by id and stores them in the activity's
 * fields. Clicks on the area code label and on the card selection row are forwarded to the
 * activity's onClick. findRequiredView fails when an id is absent from the layout, and the
 * description string names the field or method in that error. reset only nulls the stored fields
 * and leaves the click listeners attached.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class AddBankCardsActivity$$ViewInjector<T extends AddBankCardsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.edit_name = (EditText) finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_card_number = (EditText) finder.findRequiredView(source, R.id.edit_card_number, "field 'edit_card_number'");
    target.edit_account = (EditText) finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
    target.edit_phone = (EditText) finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.tv_bank_name = (TextView) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
    View view;
    // One lookup serves both roles: areaSelectTv is stored as a field and also given a click
    // listener.
    view = finder.findRequiredView(source, R.id.areaSelectTv, "field 'areaSelectTv' and method 'onClick'");
    target.areaSelectTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.tv_add_card_next = (TextView) finder.findRequiredView(source, R.id.tv_add_card_next, "field 'tv_add_card_next'");
    // The card selection row gets only a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.rll_select_card, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.edit_name = null;
    target.edit_card_number = null;
    target.edit_account = null;
    target.edit_phone = null;
    target.tv_bank_name = null;
    target.areaSelectTv = null;
    target.tv_add_card_next = null;
  }
}
