/*
 * Binds the TelephoneActivity target's views from layout ids to its fields, and sends clicks on
 * the area label, the code button and the submit button to the target's onClick. reset clears the
 * same seven fields. Every lookup goes through findRequiredView, so a layout without one of these
 * ids fails during injection, and the failure carries the quoted description.
 */
package com.talrera.ecapp.module.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class TelephoneActivity$$ViewInjector<T extends TelephoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view gets its own listener that passes the clicked view on, so the activity's
    // single onClick tells the three apart by id.
    view = finder.findRequiredView(source, R.id.areaSelectTv, "field 'areaSelectTv' and method 'onClick'");
    target.areaSelectTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.telephoneEt, "field 'telephoneEt'");
    target.telephoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.verCodeEt, "field 'verCodeEt'");
    target.verCodeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.getVerCodeTv, "field 'getVerCodeTv' and method 'onClick'");
    target.getVerCodeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.inviteCodeEt, "field 'inviteCodeEt'");
    target.inviteCodeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.inviteCodeLineView, "field 'inviteCodeLineView'");
    target.inviteCodeLineView = view;
  }

  /**
   * Drops the view references after unbinding. Listeners already set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.areaSelectTv = null;
    target.telephoneEt = null;
    target.verCodeEt = null;
    target.getVerCodeTv = null;
    target.submitTv = null;
    target.inviteCodeEt = null;
    target.inviteCodeLineView = null;
  }
}
