/*
 * ButterKnife injector for FlashSaleFragment. inject looks up the view with id refreshRv in the
 * given source and stores it in the fragment's refreshRv field, failing if the view is absent.
 * reset sets that field back to null.
 */
package com.talrera.ecapp.module.home.fragment;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class FlashSaleFragment$$ViewInjector implements ButterKnife.Injector<FlashSaleFragment>
{
    public void inject(ButterKnife.Finder finder, final FlashSaleFragment target, Object source)
    {
        target.refreshRv = ((PullToRefreshRecycleView) finder.findRequiredView(source, R.id.refreshRv, "field 'refreshRv'"));
    }

    public void reset(FlashSaleFragment target)
    {
        target.refreshRv = null;
    }
}
