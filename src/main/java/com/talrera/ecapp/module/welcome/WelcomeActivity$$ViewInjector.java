/*
 * Binds WelcomeActivity's welcomeIv field to the required view of that id through ButterKnife's
 * Finder, and sets it back to null on reset.
 */
package com.talrera.ecapp.module.welcome;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class WelcomeActivity$$ViewInjector implements ButterKnife.Injector<WelcomeActivity>
{
	public void inject(ButterKnife.Finder finder, WelcomeActivity target, Object source)
	{
		target.welcomeIv = (ImageView) finder.findRequiredView(source, R.id.welcomeIv, "field 'welcomeIv'");
	}

	public void reset(WelcomeActivity target)
	{
		target.welcomeIv = null;
	}
}
