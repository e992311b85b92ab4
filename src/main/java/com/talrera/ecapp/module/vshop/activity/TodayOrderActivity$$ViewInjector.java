/*
 * Binds TodayOrderActivity's todayOrderRv field to the RecyclerView found by id in the source, and
 * reset sets it back to null.
 */
package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class TodayOrderActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.TodayOrderActivity>
{
	public void inject (final ButterKnife.Finder finder, final TodayOrderActivity target, Object source)
	{
		target.todayOrderRv = (RecyclerView) finder.findRequiredView(source,
				R.id.todayOrderRv,
				"field 'todayOrderRv'");
	}

	public void reset (TodayOrderActivity target)
	{
		target.todayOrderRv = null;
	}
}
