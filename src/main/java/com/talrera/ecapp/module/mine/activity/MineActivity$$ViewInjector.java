/*
 * Binds the views of a MineActivity layout to the activity's fields and routes taps on its entries
 * to the activity. inject fills seven fields with views looked up by id, then attaches a listener
 * to thirteen other views. Each listener calls target.onClick, so a single method on the activity
 * receives every one of these taps and must tell them apart by view id. reset clears only the
 * seven fields and leaves the listeners on the views. inject has to run after the layout exists,
 * because every lookup uses findRequiredView, which in ButterKnife throws when the id is absent
 * and names the given field or method in the message.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MineActivity$$ViewInjector<T extends MineActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners created below capture it. source is whatever
   * the Finder searches, such as an activity or a view, and each lookup goes through the finder
   * against it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each clickable view in turn. The clickable views are only given
    // a listener and are never stored on the target.
    View view;
    target.backgroundIv = (ImageView) finder.findRequiredView(source, R.id.backgroundIv, "field 'backgroundIv'");
    target.iconIv = (ImageView) finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.userNameTv = (TextView) finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.welcomeTv = (TextView) finder.findRequiredView(source, R.id.welcomeTv, "field 'welcomeTv'");
    target.coinCountTv = (TextView) finder.findRequiredView(source, R.id.coinCountTv, "field 'coinCountTv'");
    target.tv_tip = (TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.shop_car_count = (TextView) finder.findRequiredView(source, R.id.shop_car_count, "field 'shop_car_count'");
    // From here to the end of inject, each block finds one view and installs a new listener that
    // forwards the tapped view, p0, to target.onClick. Adding a clickable entry means adding one
    // more such block, and adding a matching case in the activity's onClick.
    view = finder.findRequiredView(source, R.id.allOrderView, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.needPayTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.needSendTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.needReceivingTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.orderFinishedTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.frequentQuestionTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contactServiceTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myTeacherTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settingTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.returnIv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shoppingCartTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shoppingCoinView, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.applyAgentTv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the seven fields that inject assigned. Any field that inject gains later needs
   * to be cleared here as well, or the target keeps a reference to an old view.
   */
  @Override public void reset(T target) {
    target.backgroundIv = null;
    target.iconIv = null;
    target.userNameTv = null;
    target.welcomeTv = null;
    target.coinCountTv = null;
    target.tv_tip = null;
    target.shop_car_count = null;
  }
}
