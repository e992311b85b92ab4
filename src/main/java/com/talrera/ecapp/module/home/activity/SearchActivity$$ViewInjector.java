/*
 * Binds the search screen's views to SearchActivity's fields and clears them again. inject looks
 * up each view id in the given source, casts it where the field has a narrower type, and stores it
 * on the activity. reset sets the same nine fields back to null, so after it runs the activity
 * holds no view references.
 */
package com.talrera.ecapp.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewInjector implements ButterKnife.Injector<SearchActivity>
{
	/**
	 * Must run after the layout has been set on the source. The description string passed with
	 * each id names the field in the error that ButterKnife raises when the view is absent.
	 */
	public void inject(ButterKnife.Finder finder, final SearchActivity activity,
			Object source)
	{
		activity.cancelTv = ((TextView) finder.findRequiredView(
				source, R.id.cancelTv, "field 'cancelTv'"));
		activity.inputEt = ((EditText) finder.findRequiredView(source,
				R.id.inputEt, "field 'inputEt'"));
		activity.flowLayout = ((TagFlowLayout) finder.findRequiredView(
				source, R.id.flowLayout, "field 'flowLayout'"));
		// dataView, emptyView, clearHistoryView and historyRecordView are plain View fields, so
		// they are stored without a cast.
		activity.dataView = finder.findRequiredView(source,
				R.id.dataView, "field 'dataView'");
		activity.emptyView = finder.findRequiredView(source,
				R.id.emptyView, "field 'emptyView'");
		activity.clearHistoryView = finder.findRequiredView(source,
				R.id.clearHistoryView, "field 'clearHistoryView'");
		activity.searchRv = ((RecyclerView) finder.findRequiredView(
				source, R.id.searchRv, "field 'searchRv'"));
		activity.searchEmptyViewLl = ((LinearLayout) finder
				.findRequiredView(source, R.id.searchEmptyViewLl,
						"field 'searchEmptyViewLl'"));
		activity.historyRecordView = finder.findRequiredView(source,
				R.id.historyRecordView, "field 'historyRecordView'");
	}

	/**
	 * Nulls exactly the fields that inject assigned.
	 */
	public void reset(SearchActivity activity)
	{
		activity.cancelTv = null;
		activity.inputEt = null;
		activity.flowLayout = null;
		activity.dataView = null;
		activity.emptyView = null;
		activity.clearHistoryView = null;
		activity.searchRv = null;
		activity.searchEmptyViewLl = null;
		activity.historyRecordView = null;
	}
}
