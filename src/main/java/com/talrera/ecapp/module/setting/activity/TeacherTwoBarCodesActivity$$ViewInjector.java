/*
 * Binds the QR code image, the teacher's icon image and the save text view onto a
 * TeacherTwoBarCodesActivity; inject looks up each required view and assigns it, and reset sets
 * all three fields to null.
 */
package com.talrera.ecapp.module.setting.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class TeacherTwoBarCodesActivity$$ViewInjector<T extends TeacherTwoBarCodesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.twoBarCodesIv = (ImageView) finder.findRequiredView(source, R.id.twoBarCodesIv, "field 'twoBarCodesIv'");
    target.iconIv = (ImageView) finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.save = (TextView) finder.findRequiredView(source, R.id.save, "field 'save'");
  }

  @Override public void reset(T target) {
    target.twoBarCodesIv = null;
    target.iconIv = null;
    target.save = null;
  }
}
