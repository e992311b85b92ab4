/*
 * Binds the member screen's list, close icon and hint container to MemberManageActivity's fields
 * by id, and reset nulls them again. No listeners are attached here, so the activity registers the
 * close icon's click itself.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MemberManageActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.MemberManageActivity> {
  public void inject(ButterKnife.Finder finder, final MemberManageActivity target, Object source) {
    View view;
    // hintRl is stored as a plain View, so any view type with that id fits.
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.closeHintIv, "field 'closeHintIv'");
    target.closeHintIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hintRl, "field 'hintRl'");
    target.hintRl = view;
  }

  public void reset(MemberManageActivity target) {
    target.expandableListView = null;
    target.closeHintIv = null;
    target.hintRl = null;
  }
}
