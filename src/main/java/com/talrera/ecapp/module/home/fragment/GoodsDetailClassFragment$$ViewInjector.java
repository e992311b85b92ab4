package com.talrera.ecapp.module.home.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class GoodsDetailClassFragment$$ViewInjector
{
    /**
     * Binds goodsDetailClassRv. findRequiredView throws when the layout lacks that id.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsDetailClassFragment target, Object source)
    {
        target.goodsDetailClassRv = ((RecyclerView) finder.findRequiredView(source, R.id.goodsDetailClassRv, "field 'goodsDetailClassRv'"));
    }

    /**
     * Drops the reference so the fragment does not keep the destroyed view.
     */
    public static void reset(GoodsDetailClassFragment target)
    {
        target.goodsDetailClassRv = null;
    }
}
