/*
 * Copies view references from an inflated layout into the matching fields of GoodsDetailFragment,
 * and later clears them again. inject looks up each id through the supplied finder in source and
 * casts the result to the field's declared type. reset nulls the same set of fields so the
 * fragment stops holding those views. The two methods must stay in step: a field assigned in
 * inject but left out of reset keeps its view reachable after the binding is released.
 */
package com.talrera.ecapp.module.home.fragment;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.GoodsDetailView;
import com.talrera.ecapp.view.ObservableScrollView;

/**
 * Implements ButterKnife's Injector contract for this fragment: inject is called once the layout
 * exists, and reset is called when the bindings are dropped.
 */
public class GoodsDetailFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.fragment.GoodsDetailFragment> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with a
   * message naming the field in the third argument, instead of leaving a null for later code to
   * trip on. Each cast must match both the widget declared in the layout and the field type in the
   * fragment, or a ClassCastException is thrown during injection.
   */
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.fragment.GoodsDetailFragment target, Object source) {
    // Fields declared as plain View take the result without a cast: this one, flashSaleView, and
    // the three tab underline views further down.
    target.newGoodsDetailView = finder.findRequiredView(source, R.id.newGoodsDetailView, "field 'newGoodsDetailView'");
    target.goodsDetailVp = (ViewPager) finder.findRequiredView(source, R.id.goodsDetailVp, "field 'goodsDetailVp'");
    target.picsView = (RelativeLayout) finder.findRequiredView(source, R.id.picsView, "field 'picsView'");
    target.detailDotsView = (LinearLayout) finder.findRequiredView(source, R.id.detailDotsView, "field 'detailDotsView'");
    target.goodsDetailDesTv = (TextView) finder.findRequiredView(source, R.id.goodsDetailDesTv, "field 'goodsDetailDesTv'");
    target.flashSaleView = finder.findRequiredView(source, R.id.flashSaleView, "field 'flashSaleView'");
    target.flashSaleEndTime = (TextView) finder.findRequiredView(source, R.id.flashSaleEndTime, "field 'flashSaleEndTime'");
    target.goodsDetailPriceTv = (TextView) finder.findRequiredView(source, R.id.goodsDetailPriceTv, "field 'goodsDetailPriceTv'");
    target.goodsDetailProfitTv = (TextView) finder.findRequiredView(source, R.id.goodsDetailProfitTv, "field 'goodsDetailProfitTv'");
    target.detailPointTv = (TextView) finder.findRequiredView(source, R.id.detailPointTv, "field 'detailPointTv'");
    target.goodsDetailStorageTv = (TextView) finder.findRequiredView(source, R.id.goodsDetailStorageTv, "field 'goodsDetailStorageTv'");
    target.soldOutIv = (ImageView) finder.findRequiredView(source, R.id.soldOutIv, "field 'soldOutIv'");
    target.sellSellerTv = (TextView) finder.findRequiredView(source, R.id.sellSellerTv, "field 'sellSellerTv'");
    target.costPriceTv = (TextView) finder.findRequiredView(source, R.id.costPriceTv, "field 'costPriceTv'");
    target.selectGoodsSizeTv = (TextView) finder.findRequiredView(source, R.id.selectGoodsSizeTv, "field 'selectGoodsSizeTv'");
    target.addShoppingCartRl = (RelativeLayout) finder.findRequiredView(source, R.id.addShoppingCartRl, "field 'addShoppingCartRl'");
    target.purchaseTv = (TextView) finder.findRequiredView(source, R.id.purchaseTv, "field 'purchaseTv'");
    target.goodsDetailIntroductionWv = (WebView) finder.findRequiredView(source, R.id.goodsDetailIntroductionWv, "field 'goodsDetailIntroductionWv'");
    target.sellTv = (TextView) finder.findRequiredView(source, R.id.sellTv, "field 'sellTv'");
    // GoodsDetailView and ObservableScrollView are the app's own widget classes, so the layout
    // must declare exactly these classes for this cast and the scroll view cast below to succeed.
    target.goodsDetailIntroView = (GoodsDetailView) finder.findRequiredView(source, R.id.goodsDetailIntroView, "field 'goodsDetailIntroView'");
    target.goodsDetailIntroductionTv1 = (TextView) finder.findRequiredView(source, R.id.goodsDetailIntroductionTv1, "field 'goodsDetailIntroductionTv1'");
    target.ruleParamsTv1 = (TextView) finder.findRequiredView(source, R.id.ruleParamsTv1, "field 'ruleParamsTv1'");
    target.needKnowTv1 = (TextView) finder.findRequiredView(source, R.id.needKnowTv1, "field 'needKnowTv1'");
    target.IntroductionLine = finder.findRequiredView(source, R.id.IntroductionLine, "field 'IntroductionLine'");
    target.ruleParamsLine = finder.findRequiredView(source, R.id.ruleParamsLine, "field 'ruleParamsLine'");
    target.needKnowLine = finder.findRequiredView(source, R.id.needKnowLine, "field 'needKnowLine'");
    target.goodsDetailScrollView = (ObservableScrollView) finder.findRequiredView(source, R.id.goodsDetailScrollView, "field 'goodsDetailScrollView'");
    target.floatingIv = (ImageView) finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'");
    target.recommendGoodsView = (LinearLayout) finder.findRequiredView(source, R.id.recommendGoodsView, "field 'recommendGoodsView'");
    target.recommendGoodsLl = (LinearLayout) finder.findRequiredView(source, R.id.recommendGoodsLl, "field 'recommendGoodsLl'");
    target.goodsLabelView = (LinearLayout) finder.findRequiredView(source, R.id.goodsLabelView, "field 'goodsLabelView'");
    target.deliverAddrTv = (TextView) finder.findRequiredView(source, R.id.deliverAddrTv, "field 'deliverAddrTv'");
    target.shoppingCartCountTv = (TextView) finder.findRequiredView(source, R.id.shoppingCartCountTv, "field 'shoppingCartCountTv'");
  }

  /**
   * Nulls every field that inject assigned, in the same order, so none of these views stays
   * reachable from the fragment after the binding is dropped; any field added to inject needs a
   * matching line here.
   */
  public void reset(com.talrera.ecapp.module.home.fragment.GoodsDetailFragment target) {
    target.newGoodsDetailView = null;
    target.goodsDetailVp = null;
    target.picsView = null;
    target.detailDotsView = null;
    target.goodsDetailDesTv = null;
    target.flashSaleView = null;
    target.flashSaleEndTime = null;
    target.goodsDetailPriceTv = null;
    target.goodsDetailProfitTv = null;
    target.detailPointTv = null;
    target.goodsDetailStorageTv = null;
    target.soldOutIv = null;
    target.sellSellerTv = null;
    target.costPriceTv = null;
    target.selectGoodsSizeTv = null;
    target.addShoppingCartRl = null;
    target.purchaseTv = null;
    target.goodsDetailIntroductionWv = null;
    target.sellTv = null;
    target.goodsDetailIntroView = null;
    target.goodsDetailIntroductionTv1 = null;
    target.ruleParamsTv1 = null;
    target.needKnowTv1 = null;
    target.IntroductionLine = null;
    target.ruleParamsLine = null;
    target.needKnowLine = null;
    target.goodsDetailScrollView = null;
    target.floatingIv = null;
    target.recommendGoodsView = null;
    target.recommendGoodsLl = null;
    target.goodsLabelView = null;
    target.deliverAddrTv = null;
    target.shoppingCartCountTv = null;
  }
}
