package com.talrera.ecapp.module.message.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MessageBoxActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.message.activity.MessageBoxActivity target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
  }

  public static void reset(com.talrera.ecapp.module.message.activity.MessageBoxActivity target) {
    target.recyclerView = null;
  }
}
