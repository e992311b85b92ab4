/*
 * Binds the three views HomeRecommendFragment uses from a layout source and clears them again.
 * inject looks each id up through the Finder and casts the view into the matching field of the
 * target. reset sets those same fields back to null, so the fragment stops holding the views.
 */
package com.talrera.ecapp.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class HomeRecommendFragment$$ViewInjector implements ButterKnife.Injector<HomeRecommendFragment> {
  /**
   * findRequiredView fails, using the given description, when the id is absent, so all three ids
   * must exist in the layout.
   */
  public void inject(ButterKnife.Finder finder, final HomeRecommendFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homePullToRefreshRv, "field 'homePullToRefreshRv'");
    target.homePullToRefreshRv = (PullToRefreshRecycleView) view;
    view = finder.findRequiredView(source, R.id.orderedMsgTV, "field 'orderedMsgTV'");
    target.orderedMsgTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'");
    target.floatingIv = (ImageView) view;
  }

  public void reset(HomeRecommendFragment target) {
    target.homePullToRefreshRv = null;
    target.orderedMsgTV = null;
    target.floatingIv = null;
  }
}
