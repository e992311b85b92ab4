/*
 * Binds the three views that SingleBrandActivity marks with InjectView. inject finds each one by
 * id through the ButterKnife finder and casts it into the matching field. The finder names the
 * field in its error if the layout lacks that id. reset sets the same fields back to null.
 */
package com.talrera.ecapp.module.brand;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;

public class SingleBrandActivity$$ViewInjector implements ButterKnife.Injector<SingleBrandActivity>
{
    public void inject(ButterKnife.Finder finder, final SingleBrandActivity target, Object source)
    {
        target.pullToRefreshRv = (PullToRefreshRecycleView) finder.findRequiredView(source, R.id.pullToRefreshRv, "field \'pullToRefreshRv\'");
        target.emptyViewLl = (LinearLayout) finder.findRequiredView(source, R.id.emptyViewLl, "field \'emptyViewLl\'");
        target.floatingIv = (ImageView) finder.findRequiredView(source, R.id.floatingIv, "field \'floatingIv\'");
    }

    public void reset(SingleBrandActivity target)
    {
        target.pullToRefreshRv = null;
        target.emptyViewLl = null;
        target.floatingIv = null;
    }
}
