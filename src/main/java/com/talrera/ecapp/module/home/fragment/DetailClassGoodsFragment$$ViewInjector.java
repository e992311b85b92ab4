/*
 * Binds the pull-to-refresh list (id goodsRv), the floating button and the empty view into the
 * fragment's fields; findRequiredView fails with a message naming the field if a view is absent,
 * and reset sets all three back to null.
 */
package com.talrera.ecapp.module.home.fragment;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class DetailClassGoodsFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.fragment.DetailClassGoodsFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.fragment.DetailClassGoodsFragment target, Object source) {
    target.pullToRefreshRv = (com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView) finder.findRequiredView(source, R.id.goodsRv, "field 'pullToRefreshRv'");
    target.floatingIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'");
    target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  public void reset(com.talrera.ecapp.module.home.fragment.DetailClassGoodsFragment target) {
    target.pullToRefreshRv = null;
    target.floatingIv = null;
    target.emptyView = null;
  }
}
