package com.talrera.ecapp.module.vshop.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class TodayOrderActivity$$ViewInjector
{
	/**
	 * Binds the list by id. It fails if the layout lacks todayOrderRv.
	 */
	public static void inject (final ButterKnife.Finder finder, final TodayOrderActivity target, Object source)
	{
		target.todayOrderRv = (RecyclerView) finder.findRequiredView(source,
				R.id.todayOrderRv,
				"field 'todayOrderRv'");
	}

	/**
	 * Drops the list reference.
	 */
	public static void reset (TodayOrderActivity target)
	{
		target.todayOrderRv = null;
	}
}
