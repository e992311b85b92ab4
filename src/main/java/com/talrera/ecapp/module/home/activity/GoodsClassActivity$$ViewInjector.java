/*
 * Assigns GoodsClassActivity's five view fields from views looked up by id in the given source,
 * without attaching listeners, and reset clears them again.
 */
package com.talrera.ecapp.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.NoScrollViewPager;

public class GoodsClassActivity$$ViewInjector implements ButterKnife.Injector<GoodsClassActivity> {
  public void inject(ButterKnife.Finder finder, GoodsClassActivity target, Object source) {
    target.homeBackIv = (ImageView) finder.findRequiredView(source, R.id.homeBackIv, "field 'homeBackIv'");
    // searchView is kept as a plain View, so no cast is needed.
    target.searchView = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.goodsLevel1Rv = (RecyclerView) finder.findRequiredView(source, R.id.goodsLevel1Rv, "field 'goodsLevel1Rv'");
    target.goodsClassVp = (NoScrollViewPager) finder.findRequiredView(source, R.id.goodsClassVp, "field 'goodsClassVp'");
    target.largeClassTv = (TextView) finder.findRequiredView(source, R.id.largeClassTv, "field 'largeClassTv'");
  }

  public void reset(GoodsClassActivity target) {
    target.homeBackIv = null;
    target.searchView = null;
    target.goodsLevel1Rv = null;
    target.goodsClassVp = null;
    target.largeClassTv = null;
  }
}
