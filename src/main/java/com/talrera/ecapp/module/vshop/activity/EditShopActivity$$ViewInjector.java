/*
 * Binds the edit-shop screen's views to EditShopActivity. inject looks up seven views by id in the
 * given source and stores them, cast where needed, in the activity's package-private fields, and
 * reset clears the same fields. Neither method attaches listeners; the activity does that itself
 * after binding.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class EditShopActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.EditShopActivity> {
  /**
   * Each findRequiredView call takes a view id plus a label naming the field, which the finder
   * uses in its error if the view is absent. A layout lacking any of these ids therefore fails
   * here, before the activity uses the field.
   */
  public void inject(ButterKnife.Finder finder, final EditShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.changeShopNameView, "field 'changeShopNameView'");
    target.changeShopNameView = view;
    view = finder.findRequiredView(source, R.id.shopNameEt, "field 'shopNameEt'");
    target.shopNameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearContentIv, "field 'clearContentIv'");
    target.clearContentIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.changeIntroductionView, "field 'changeIntroductionView'");
    target.changeIntroductionView = view;
    view = finder.findRequiredView(source, R.id.shopIntroductionEt, "field 'shopIntroductionEt'");
    target.shopIntroductionEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.countTv, "field 'countTv'");
    target.countTv = (TextView) view;
  }

  public void reset(EditShopActivity target) {
    target.changeShopNameView = null;
    target.shopNameEt = null;
    target.clearContentIv = null;
    target.lineView = null;
    target.changeIntroductionView = null;
    target.shopIntroductionEt = null;
    target.countTv = null;
  }
}
