/*
 * Binds ItemFragment's homeItemRv from the source by id through the Finder, and fails if the id is
 * absent; reset sets the field back to null.
 */
package com.talrera.ecapp.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class ItemFragment$$ViewInjector implements ButterKnife.Injector<ItemFragment> {
  public void inject(ButterKnife.Finder finder, final ItemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeItemRv, "field 'homeItemRv'");
    target.homeItemRv = (PullToRefreshRecycleView) view;
  }

  public void reset(ItemFragment target) {
    target.homeItemRv = null;
  }
}
