/*
 * Binds the five views of GoodsDetailClassActivity to its fields through ButterKnife and clears
 * them again in reset. inject looks each id up in source, casts the view to the field's type and
 * assigns it; findRequiredView fails when an id is absent from the layout.
 */
package com.talrera.ecapp.module.home.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class GoodsDetailClassActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.activity.GoodsDetailClassActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.activity.GoodsDetailClassActivity target, Object source) {
    // The view with id tableScrollView is stored in the field goodsDetailClassView; the id and the
    // field name differ, and the layout must keep this id.
    target.goodsDetailClassView = (TopTableScrollView) finder.findRequiredView(source, R.id.tableScrollView, "field 'goodsDetailClassView'");
    target.homeBackIv = (ImageView) finder.findRequiredView(source, R.id.homeBackIv, "field 'homeBackIv'");
    target.messageHintIv = (ImageView) finder.findRequiredView(source, R.id.messageHintIv, "field 'messageHintIv'");
    target.goodsClassIv = (ImageView) finder.findRequiredView(source, R.id.goodsClassIv, "field 'goodsClassIv'");
    target.centerTitleTv = (TextView) finder.findRequiredView(source, R.id.centerTitleTv, "field 'centerTitleTv'");
  }

  public void reset(com.talrera.ecapp.module.home.activity.GoodsDetailClassActivity target) {
    target.goodsDetailClassView = null;
    target.homeBackIv = null;
    target.messageHintIv = null;
    target.goodsClassIv = null;
    target.centerTitleTv = null;
  }
}
