/*
 * Binds the twelve views of GoodsDetailActivity to its fields and later clears them, in
 * ButterKnife's Injector form. inject looks each view up by its resource id in source through the
 * finder, casts it to the field's declared type and stores it on the target. reset sets the same
 * fields back to null, so the activity drops its view references. A view found under an id but of
 * another class fails at its cast.
 */
package com.talrera.ecapp.module.home.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.NoScrollViewPager;

public class GoodsDetailActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.activity.GoodsDetailActivity> {
  /**
   * findRequiredView fails when an id is not present in source, and the quoted field name goes
   * into that error, so every one of these ids must exist in the inflated layout before inject
   * runs.
   */
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.activity.GoodsDetailActivity target, Object source) {
    target.backIv = (ImageView) finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.goodsDetailTv = (TextView) finder.findRequiredView(source, R.id.goodsDetailTv, "field 'goodsDetailTv'");
    // The two underline views and detailTopView are stored as plain View, so no cast is made for
    // them.
    target.goodsDetailRedView = finder.findRequiredView(source, R.id.goodsDetailRedView, "field 'goodsDetailRedView'");
    target.documentTv = (TextView) finder.findRequiredView(source, R.id.documentTv, "field 'documentTv'");
    target.documentRedView = finder.findRequiredView(source, R.id.documentRedView, "field 'documentRedView'");
    target.shareIv = (ImageView) finder.findRequiredView(source, R.id.shareIv, "field 'shareIv'");
    target.uploadIv = (ImageView) finder.findRequiredView(source, R.id.uploadIv, "field 'uploadIv'");
    target.goodsDetailVp = (NoScrollViewPager) finder.findRequiredView(source, R.id.goodsDetailVp, "field 'goodsDetailVp'");
    target.detailTopView = finder.findRequiredView(source, R.id.detailTopView, "field 'detailTopView'");
    target.shoppingCartIv = (ImageView) finder.findRequiredView(source, R.id.shoppingCartIv, "field 'shoppingCartIv'");
    target.shoppingCartRl = (RelativeLayout) finder.findRequiredView(source, R.id.shoppingCartRl, "field 'shoppingCartRl'");
    target.shoppingCartCountTv = (TextView) finder.findRequiredView(source, R.id.shoppingCartCountTv, "field 'shoppingCartCountTv'");
  }

  /**
   * Must null exactly the fields inject set; a field added to inject but not here would keep its
   * view after reset.
   */
  public void reset(com.talrera.ecapp.module.home.activity.GoodsDetailActivity target) {
    target.backIv = null;
    target.goodsDetailTv = null;
    target.goodsDetailRedView = null;
    target.documentTv = null;
    target.documentRedView = null;
    target.shareIv = null;
    target.uploadIv = null;
    target.goodsDetailVp = null;
    target.detailTopView = null;
    target.shoppingCartIv = null;
    target.shoppingCartRl = null;
    target.shoppingCartCountTv = null;
  }
}
