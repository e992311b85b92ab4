/*
 * Binds the views of MineShopActivity's layout to its fields and routes clicks back to it. inject
 * looks up each view by id in source through the ButterKnife finder, casts it into the matching
 * target field, and attaches listeners that forward clicks to target.onClick. reset undoes only
 * the field assignments.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MineShopActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.MineShopActivity> {
  /**
   * findRequiredView fails with the given description string when an id is missing from source, so
   * each lookup here requires that view. Four clickable views get their own listener instance, and
   * every listener calls the same target.onClick, which then branches on the clicked view's id.
   */
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.vshop.activity.MineShopActivity target, Object source) {
    target.backgroundIv = (ImageView) finder.findRequiredView(source, R.id.backgroundIv, "field 'backgroundIv'");
    View view;
    view = finder.findRequiredView(source, R.id.vShopIconIv, "field 'vShopIconIv' and method 'onClick'");
    target.vShopIconIv = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    target.userNameTv = (TextView) finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.welcomeTv = (TextView) finder.findRequiredView(source, R.id.welcomeTv, "field 'welcomeTv'");
    view = finder.findRequiredView(source, R.id.shopShareTv, "field 'shopShareTv' and method 'onClick'");
    target.shopShareTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.shopDesignTv, "field 'shopDesignTv' and method 'onClick'");
    target.shopDesignTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.goodsManagerTv, "field 'goodsManagerTv' and method 'onClick'");
    target.goodsManagerTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // returnIv has no field on the target and is looked up only to attach the click listener, so
    // reset below has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.returnIv, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls the seven injected view fields so the target stops holding them. The click listeners
   * attached in inject are left on the views.
   */
  public void reset(com.talrera.ecapp.module.vshop.activity.MineShopActivity target) {
    target.backgroundIv = null;
    target.vShopIconIv = null;
    target.userNameTv = null;
    target.welcomeTv = null;
    target.shopShareTv = null;
    target.shopDesignTv = null;
    target.goodsManagerTv = null;
  }
}
