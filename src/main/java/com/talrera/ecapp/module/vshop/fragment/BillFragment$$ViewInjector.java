/*
 * Binds BillFragment's recyclerView and emptyLl fields to the views with those ids in the source.
 * findRequiredView raises an error when either view is missing. reset sets both fields back to
 * null so the fragment stops holding the views.
 */
package com.talrera.ecapp.module.vshop.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class BillFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.fragment.BillFragment>
{
	public void inject ( ButterKnife.Finder finder, final BillFragment target, Object source )
	{

		View view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = (RecyclerView)view;
		view = finder.findRequiredView(source, R.id.emptyLl, "field 'emptyLl'");
		target.emptyLl = (LinearLayout)view;
	}

	public void reset ( BillFragment target )
	{
		target.recyclerView = null;
		target.emptyLl = null;
	}
}
