/*
 * Binds ShareRecordActivity's record list as a RecyclerView and its empty view as a plain View
 * from their ids, passing each field name to findRequiredView for its error text. reset nulls both
 * fields, so the activity holds no views afterwards.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ShareRecordActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.ShareRecordActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.ShareRecordActivity target, Object source) {
    target.shareRecordRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.shareRecordRv, "field 'shareRecordRv'");
    target.shareRecordEmptyView = finder.findRequiredView(source, R.id.shareRecordEmptyView, "field 'shareRecordEmptyView'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.ShareRecordActivity target) {
    target.shareRecordRv = null;
    target.shareRecordEmptyView = null;
  }
}
