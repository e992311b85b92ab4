/*
 * Forwards clicks on the back icon and the submit button to the activity's onClick. Neither view
 * is kept in a field, so reset has nothing to clear.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ApplyAgentActivity$$ViewInjector<T extends ApplyAgentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agentBackIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.submitApplyAgentTv, "method 'onClick'");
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
  }
}
