/*
 * Binds the goods list, the empty view and the floating button of PreviewShopActivity by id. The
 * list and the button are cast to RecyclerView and ImageView, and the empty view stays a plain
 * View. reset nulls all three fields, so no views stay referenced.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class PreviewShopActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.PreviewShopActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.PreviewShopActivity target, Object source) {
    target.previewGoodsRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.previewGoodsRv, "field 'previewGoodsRv'");
    target.previewEmptyView = finder.findRequiredView(source, R.id.previewEmptyView, "field 'previewEmptyView'");
    target.floatingIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.floatingIv, "field 'floatingIv'");
  }

  public void reset(com.talrera.ecapp.module.vshop.activity.PreviewShopActivity target) {
    target.previewGoodsRv = null;
    target.previewEmptyView = null;
    target.floatingIv = null;
  }
}
