/*
 * ButterKnife injector for GoodsDetailClassFragment. inject stores the required view with id
 * goodsDetailClassRv into the fragment's RecyclerView field, failing if the view is absent. reset
 * sets that field back to null.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class GoodsDetailClassFragment$$ViewInjector implements ButterKnife.Injector<GoodsDetailClassFragment>
{
    public void inject(ButterKnife.Finder finder, final GoodsDetailClassFragment target, Object source)
    {
        target.goodsDetailClassRv = ((RecyclerView) finder.findRequiredView(source, R.id.goodsDetailClassRv, "field 'goodsDetailClassRv'"));
    }

    public void reset(GoodsDetailClassFragment target)
    {
        target.goodsDetailClassRv = null;
    }
}
