/*
 * Binds AllOrdersFragment's orderRv and emptyOrderView fields to the views with those ids in the
 * source. findRequiredView raises an error when either view is missing. reset sets both fields
 * back to null so the fragment drops its references to the views.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class AllOrdersFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.AllOrdersFragment>
{
	public void inject ( ButterKnife.Finder finder, final AllOrdersFragment target, Object source )
	{

		View view;
		view = finder.findRequiredView(source, R.id.orderRv, "field 'orderRv'");
		target.orderRv = (RecyclerView)view;
		view = finder.findRequiredView(source, R.id.emptyOrderView, "field 'emptyOrderView'");
		target.emptyOrderView = view;
	}

	public void reset ( AllOrdersFragment target )
	{
		target.orderRv = null;
		target.emptyOrderView = null;
	}
}
