/*
 * Assigns CopyEditorActivity's view fields from views looked up by id in the given source, and
 * forwards clicks on the back and release views to the activity's onClick; reset clears the same
 * six fields again.
 */
package com.talrera.ecapp.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CopyEditorActivity$$ViewInjector implements ButterKnife.Injector<CopyEditorActivity> {
  public void inject(ButterKnife.Finder finder, final CopyEditorActivity target, Object source) {
    View view;
    // findRequiredView requires the view to exist; the description string names the field and the
    // method it serves.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.releaseTv, "field 'releaseTv' and method 'onClick'");
    target.releaseTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining four views are only assigned, with no listeners attached.
    target.editorEt = (EditText) finder.findRequiredView(source, R.id.editorEt, "field 'editorEt'");
    target.textNumTv = (TextView) finder.findRequiredView(source, R.id.textNumTv, "field 'textNumTv'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
  }

  public void reset(CopyEditorActivity target) {
    // Nulls every field set in inject so the target stops holding these views.
    target.backIv = null;
    target.releaseTv = null;
    target.editorEt = null;
    target.textNumTv = null;
    target.recyclerView = null;
    target.nameTv = null;
  }
}
