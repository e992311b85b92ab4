/*
 * ButterKnife binder for HomeBrandFragment. inject looks up the pull-to-refresh list, the
 * empty-state layout and the floating button by id under source and stores them in the fragment's
 * fields, failing if any is missing. reset sets those fields back to null.
 */
package com.talrera.ecapp.module.brand;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class HomeBrandFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.brand.HomeBrandFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.brand.HomeBrandFragment target, Object source) {
    target.pullToRefreshRv = (PullToRefreshRecycleView) finder.findRequiredView(source, R.id.pullToRefreshRv, "field 'pullToRefreshRv'");
    target.emptyViewLl = (LinearLayout) finder.findRequiredView(source, R.id.emptyViewLl, "field 'emptyViewLl'");
    target.floatingIv = (ImageView) finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'");
  }

  public void reset(com.talrera.ecapp.module.brand.HomeBrandFragment target) {
    target.pullToRefreshRv = null;
    target.emptyViewLl = null;
    target.floatingIv = null;
  }
}
