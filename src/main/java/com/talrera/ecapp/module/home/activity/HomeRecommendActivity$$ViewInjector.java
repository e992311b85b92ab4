/*
 * Binds the five views of HomeRecommendActivity to its fields and clears them in reset, following
 * ButterKnife's Injector. Each view is looked up by id in source and cast to the field's type;
 * findRequiredView fails when an id is missing and names the field in its message.
 */
package com.talrera.ecapp.module.home.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.TopTableScrollView;

public class HomeRecommendActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.activity.HomeRecommendActivity> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.activity.HomeRecommendActivity target, Object source) {
    target.homeBackIv = (ImageView) finder.findRequiredView(source, R.id.homeBackIv, "field 'homeBackIv'");
    target.tableScrollView = (TopTableScrollView) finder.findRequiredView(source, R.id.tableScrollView, "field 'tableScrollView'");
    target.messageHintIv = (ImageView) finder.findRequiredView(source, R.id.messageHintIv, "field 'messageHintIv'");
    target.goodsClassIv = (ImageView) finder.findRequiredView(source, R.id.goodsClassIv, "field 'goodsClassIv'");
    target.centerTitleTv = (TextView) finder.findRequiredView(source, R.id.centerTitleTv, "field 'centerTitleTv'");
  }

  public void reset(com.talrera.ecapp.module.home.activity.HomeRecommendActivity target) {
    // Clearing these drops the activity's view references; a field set in inject but left out here
    // would stay bound.
    target.homeBackIv = null;
    target.tableScrollView = null;
    target.messageHintIv = null;
    target.goodsClassIv = null;
    target.centerTitleTv = null;
  }
}
