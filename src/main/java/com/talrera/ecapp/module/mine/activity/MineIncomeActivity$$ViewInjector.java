/*
 * Assigns six views from the MineIncomeActivity layout to that activity's fields and sets them
 * back to null in reset. This injector installs no click listeners; the activity wires its own
 * clicks. Every lookup is required, so inject throws if any of the six ids is missing from the
 * layout.
 */
package com.talrera.ecapp.module.mine.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class MineIncomeActivity$$ViewInjector<T extends MineIncomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The field name differs from its layout id: webView is taken from myIncomeWebView.
    target.webView = (WebView) finder.findRequiredView(source, R.id.myIncomeWebView, "field 'webView'");
    // titleView and newTitleView are plain View fields, so no cast is needed. The activity only
    // toggles their visibility.
    target.titleView = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.centerTitleTv = (TextView) finder.findRequiredView(source, R.id.centerTitleTv, "field 'centerTitleTv'");
    target.backIv = (ImageView) finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIconIv = (ImageView) finder.findRequiredView(source, R.id.backIconIv, "field 'backIconIv'");
    target.newTitleView = finder.findRequiredView(source, R.id.newTitleView, "field 'newTitleView'");
  }

  /**
   * Clears the same six fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.titleView = null;
    target.centerTitleTv = null;
    target.backIv = null;
    target.backIconIv = null;
    target.newTitleView = null;
  }
}
