/*
 * Binds SortSingleGoodsFragment's four annotated view fields to its layout: inject finds each id
 * in source through the finder, casts the view to the field's type and stores it in target, and
 * reset sets the same four fields back to null.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class SortSingleGoodsFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.SortSingleGoodsFragment> {
  public void inject(ButterKnife.Finder finder, final SortSingleGoodsFragment target, Object source) {
    View view;
    // The quoted field name goes with each lookup so that a required view missing from the layout
    // is reported under that name.
    view = finder.findRequiredView(source, R.id.sortSingleGoodsRv, "field 'sortSingleGoodsRv'");
    target.sortSingleGoodsRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.sortGoodsEmptyView, "field 'sortGoodsEmptyView'");
    target.sortGoodsEmptyView = (View) view;
    view = finder.findRequiredView(source, R.id.hintLl, "field 'hintLl'");
    target.hintLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
    target.closeIv = (ImageView) view;
  }

  public void reset(SortSingleGoodsFragment target) {
    target.sortSingleGoodsRv = null;
    target.sortGoodsEmptyView = null;
    target.hintLl = null;
    target.closeIv = null;
  }
}
