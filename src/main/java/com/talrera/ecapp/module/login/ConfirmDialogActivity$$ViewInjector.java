/*
 * Binds five view fields of ConfirmDialogActivity by id and sends taps on the again-load and bound
 * buttons to the activity's onClick. Every lookup is required, so a layout without any of these
 * ids fails at inject time.
 */
package com.talrera.ecapp.module.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ConfirmDialogActivity$$ViewInjector implements ButterKnife.Injector<ConfirmDialogActivity> {
  public void inject(ButterKnife.Finder finder, final ConfirmDialogActivity target, Object source) {
    target.tv_bound_phone = (TextView) finder.findRequiredView(source, R.id.tv_bound_phone, "field 'tv_bound_phone'");
    target.image_shop_head = (ImageView) finder.findRequiredView(source, R.id.image_shop_head, "field 'image_shop_head'");
    target.tv_shop_name = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_id = (TextView) finder.findRequiredView(source, R.id.tv_shop_id, "field 'tv_shop_id'");
    target.fl_confirm = (FrameLayout) finder.findRequiredView(source, R.id.fl_confirm, "field 'fl_confirm'");
    View view;
    // Both buttons share one target method, which tells them apart by view id; the buttons
    // themselves are not stored as fields.
    view = finder.findRequiredView(source, R.id.tv_again_load, "method 'onClick'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bound, "method 'onClick'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five field references are cleared; the click listeners stay on their views.
   */
  public void reset(ConfirmDialogActivity target) {
    target.tv_bound_phone = null;
    target.image_shop_head = null;
    target.tv_shop_name = null;
    target.tv_shop_id = null;
    target.fl_confirm = null;
  }
}
