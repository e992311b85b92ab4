/*
 * Binds the five views of the shop visits screen to VshopVisitDetailActivity's fields. It looks up
 * each id in the source and casts the view to ImageView or TextView. reset sets the same five
 * fields back to null.
 */
package com.talrera.ecapp.module.home.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class VshopVisitDetailActivity$$ViewInjector implements ButterKnife.Injector<VshopVisitDetailActivity>
{
	public void inject(ButterKnife.Finder finder, final VshopVisitDetailActivity activity, Object source)
	{
		activity.backIv = ((ImageView)finder.findRequiredView(source, R.id.backIv, "field 'backIv'"));
		activity.centerTitleTv = ((TextView)finder.findRequiredView(source, R.id.centerTitleTv, "field 'centerTitleTv'"));
		activity.dayVisitTv = ((TextView)finder.findRequiredView(source, R.id.dayVisitTv, "field 'dayVisitTv'"));
		activity.monthVisitTv = ((TextView)finder.findRequiredView(source, R.id.monthVisitTv, "field 'monthVisitTv'"));
		activity.allVisitTv = ((TextView)finder.findRequiredView(source, R.id.allVisitTv, "field 'allVisitTv'"));
	}

	/**
	 * Clears exactly the fields that inject assigned.
	 */
	public void reset(VshopVisitDetailActivity activity)
	{
		activity.backIv = null;
		activity.centerTitleTv = null;
		activity.dayVisitTv = null;
		activity.monthVisitTv = null;
		activity.allVisitTv = null;
	}
}
