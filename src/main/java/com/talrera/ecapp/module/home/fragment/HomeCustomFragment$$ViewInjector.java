package com.talrera.ecapp.module.home.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

/**
 * ButterKnife injector for HomeCustomFragment. inject looks up four required views in the source:
 * the pull-to-refresh list, the empty-state image and text, and the floating image. It assigns
 * each to the matching fragment field and fails if any is absent. reset nulls all four fields,
 * which the fragment calls from onDestroyView.
 */
public class HomeCustomFragment$$ViewInjector implements ButterKnife.Injector<HomeCustomFragment>
{
    public void inject(ButterKnife.Finder finder, final HomeCustomFragment target, Object source)
    {
        target.pullToRefreshRv = ((PullToRefreshRecycleView) finder.findRequiredView(source, R.id.pullToRefreshRv, "field 'pullToRefreshRv'"));
        target.emptyViewIv = ((ImageView) finder.findRequiredView(source, R.id.emptyViewIv, "field 'emptyViewIv'"));
        target.emptyViewTv = ((TextView) finder.findRequiredView(source, R.id.emptyViewTv, "field 'emptyViewTv'"));
        target.floatingIv = ((ImageView) finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'"));
    }

    public void reset(HomeCustomFragment target)
    {
        target.pullToRefreshRv = null;
        target.emptyViewIv = null;
        target.emptyViewTv = null;
        target.floatingIv = null;
    }
}
