/*
 * Binds the shopping cart activity's fifteen view fields to views found by id in source, and
 * routes clicks on seven of them to the activity's single onClick handler. inject looks up each
 * view through the finder, casts it to the field's type and stores it on target, attaching a
 * forwarding listener where the field is also a click source. reset nulls the same fifteen fields,
 * so it undoes inject and leaves the activity holding none of these views.
 */
package com.talrera.ecapp.module.shopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingActivity$$ViewInjector<T extends ShoppingActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can call back into it. Each description string
   * names the field and, where present, the click method, and is the text the finder reports when
   * that id is missing from source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The lookup result is kept in a local so the cast assignment and the listener attachment both
    // use the same view.
    View backIv = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = (ImageView) backIv;
    backIv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          // All seven listeners forward to the same target.onClick, which dispatches on the view
          // id, so a new clickable view bound here also needs a matching case in that switch.
          target.onClick(view);
        }
      });
    View msgIv = finder.findRequiredView(source, R.id.msgIv, "field 'msgIv' and method 'onClick'");
    target.msgIv = (ImageView) msgIv;
    msgIv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    View editTv = finder.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'onClick'");
    target.editTv = (TextView) editTv;
    editTv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    View goShopTv = finder.findRequiredView(source, R.id.goShopTv, "field 'goShopTv' and method 'onClick'");
    target.goShopTv = (TextView) goShopTv;
    goShopTv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    // Views with no click method are cast and assigned straight from the lookup, with no listener.
    target.emptyLl = (LinearLayout) finder.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
    target.recyclerView = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.bottomRl = (RelativeLayout) finder.findRequiredView(source, R.id.bottomRl, "field 'bottomRl'");
    View selectLl = finder.findRequiredView(source, R.id.selectLl, "field 'selectLl' and method 'onClick'");
    target.selectLl = (LinearLayout) selectLl;
    selectLl.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    target.selectIv = (ImageView) finder.findRequiredView(source, R.id.selectIv, "field 'selectIv'");
    View goPayTv = finder.findRequiredView(source, R.id.goPayTv, "field 'goPayTv' and method 'onClick'");
    target.goPayTv = (TextView) goPayTv;
    goPayTv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    target.totalTv = (TextView) finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.amountTv = (TextView) finder.findRequiredView(source, R.id.amountTv, "field 'amountTv'");
    target.benefitTv = (TextView) finder.findRequiredView(source, R.id.benefitTv, "field 'benefitTv'");
    target.botDataLl = (LinearLayout) finder.findRequiredView(source, R.id.botDataLl, "field 'botDataLl'");
    View deleteTv = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = (TextView) deleteTv;
    deleteTv.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned; listeners already set on the views are left in
   * place.
   */
  @Override public void reset(T target) {
    target.backIv = null;
    target.msgIv = null;
    target.editTv = null;
    target.goShopTv = null;
    target.emptyLl = null;
    target.recyclerView = null;
    target.bottomRl = null;
    target.selectLl = null;
    target.selectIv = null;
    target.goPayTv = null;
    target.totalTv = null;
    target.amountTv = null;
    target.benefitTv = null;
    target.botDataLl = null;
    target.deleteTv = null;
  }
}
