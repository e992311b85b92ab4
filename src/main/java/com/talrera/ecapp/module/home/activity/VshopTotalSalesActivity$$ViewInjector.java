/*
 * Binds the five views of the shop sales screen to VshopTotalSalesActivity's fields. It looks up
 * each id in the source and casts the view to ImageView or TextView. reset sets the same five
 * fields back to null.
 */
package com.talrera.ecapp.module.home.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class VshopTotalSalesActivity$$ViewInjector implements ButterKnife.Injector<VshopTotalSalesActivity>
{
	public void inject(ButterKnife.Finder finder, final VshopTotalSalesActivity activity, Object source)
	{
		activity.backIv = ((ImageView)finder.findRequiredView(source, R.id.backIv, "field 'backIv'"));
		activity.centerTitleTv = ((TextView)finder.findRequiredView(source, R.id.centerTitleTv, "field 'centerTitleTv'"));
		activity.daySaleTv = ((TextView)finder.findRequiredView(source, R.id.daySaleTv, "field 'daySaleTv'"));
		activity.monthSaleTv = ((TextView)finder.findRequiredView(source, R.id.monthSaleTv, "field 'monthSaleTv'"));
		activity.allSaleTv = ((TextView)finder.findRequiredView(source, R.id.allSaleTv, "field 'allSaleTv'"));
	}

	/**
	 * Clears exactly the fields that inject assigned.
	 */
	public void reset(VshopTotalSalesActivity activity)
	{
		activity.backIv = null;
		activity.centerTitleTv = null;
		activity.daySaleTv = null;
		activity.monthSaleTv = null;
		activity.allSaleTv = null;
	}
}
