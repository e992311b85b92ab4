/*
 * Binds the goods-manager screen's views to GoodsManagerActivity. inject looks up each view by id
 * in the source, stores nine of them in the activity's fields and gives six of them a click
 * listener; reset nulls the nine fields. Every listener forwards to target.onClick, which picks
 * the action by view id, so the ids wired here must match the cases there.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.NoScrollViewPager;

public class GoodsManagerActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.GoodsManagerActivity> {
  /**
   * target is final because the anonymous listeners below capture it. Each listener keeps a
   * reference to the activity for as long as its view holds that listener.
   */
  public void inject(ButterKnife.Finder finder, final GoodsManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topBackgroundIv, "field 'topBackgroundIv'");
    target.topBackgroundIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goodsManagerIconIv, "field 'goodsManagerIconIv'");
    target.goodsManagerIconIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goodsManagerUserNameTv, "field 'goodsManagerUserNameTv'");
    target.goodsManagerUserNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.goodsManagerWelcomeTv, "field 'goodsManagerWelcomeTv'");
    target.goodsManagerWelcomeTv = (TextView) view;
    // The label names both the field and onClick, so a missing singleGoodsTv reports both bindings
    // in the finder's error.
    view = finder.findRequiredView(source, R.id.singleGoodsTv, "field 'singleGoodsTv' and method 'onClick'");
    target.singleGoodsTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.brandManagerTv, "field 'brandManagerTv' and method 'onClick'");
    target.brandManagerTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.singleGoodsLine, "field 'singleGoodsLine'");
    target.singleGoodsLine = view;
    view = finder.findRequiredView(source, R.id.brandManagerLine, "field 'brandManagerLine'");
    target.brandManagerLine = view;
    view = finder.findRequiredView(source, R.id.goodsManagerVp, "field 'goodsManagerVp'");
    target.goodsManagerVp = (NoScrollViewPager) view;
    // returnIv, rankIv, shareIv and previewIv have no fields; they are looked up only to receive
    // the forwarding listener.
    view = finder.findRequiredView(source, R.id.returnIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rankIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.shareIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.previewIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on their views.
   */
  public void reset(GoodsManagerActivity target) {
    target.topBackgroundIv = null;
    target.goodsManagerIconIv = null;
    target.goodsManagerUserNameTv = null;
    target.goodsManagerWelcomeTv = null;
    target.singleGoodsTv = null;
    target.brandManagerTv = null;
    target.singleGoodsLine = null;
    target.brandManagerLine = null;
    target.goodsManagerVp = null;
  }
}
