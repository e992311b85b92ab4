package com.talrera.ecapp.module.message.activity;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class CustomMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.message.activity.CustomMessageActivity target, Object source) {
    target.pullToRefreshRv = (PullToRefreshRecycleView) finder.findRequiredView(source, R.id.pullToRefreshRv, "field 'pullToRefreshRv'");
    target.msgEmptyLl = (LinearLayout) finder.findRequiredView(source, R.id.msgEmptyLl, "field 'msgEmptyLl'");
  }

  public static void reset(com.talrera.ecapp.module.message.activity.CustomMessageActivity target) {
    target.pullToRefreshRv = null;
    target.msgEmptyLl = null;
  }
}
