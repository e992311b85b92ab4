/*
 * Binds the four ShopDesignItemView fields of ShopDesignActivity to their layout views by id, and
 * clears them again in reset.
 */
package com.talrera.ecapp.module.vshop.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;
import com.talrera.ecapp.view.ShopDesignItemView;

public class ShopDesignActivity$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.vshop.activity.ShopDesignActivity>
{
	/**
	 * findRequiredView looks up each id in the source and fails with the quoted field name when
	 * that view is missing.
	 */
	public void inject (final ButterKnife.Finder finder, final ShopDesignActivity target, Object source)
	{
		target.shopName = (ShopDesignItemView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
		target.shopIntroduction = (ShopDesignItemView) finder.findRequiredView(source,
				R.id.shopIntroduction,
				"field 'shopIntroduction'");
		target.shopAvatar = (ShopDesignItemView) finder.findRequiredView(source,
				R.id.shopAvatar,
				"field 'shopAvatar'");
		target.shopBackground = (ShopDesignItemView) finder.findRequiredView(source,
				R.id.shopBackground,
				"field 'shopBackground'");
	}

	/**
	 * Nulls the same four fields that inject filled, so the activity keeps no view references
	 * after reset.
	 */
	public void reset (ShopDesignActivity target)
	{
		target.shopName = null;
		target.shopIntroduction = null;
		target.shopAvatar = null;
		target.shopBackground = null;
	}
}
