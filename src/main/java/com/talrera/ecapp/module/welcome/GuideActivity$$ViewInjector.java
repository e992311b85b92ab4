/*
 * Binds the four guide-screen views into a GuideActivity's fields, each looked up by id through
 * ButterKnife's Finder, and clears them again; reset sets every field back to null so the activity
 * keeps no view references.
 */
package com.talrera.ecapp.module.welcome;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class GuideActivity$$ViewInjector implements ButterKnife.Injector<GuideActivity>
{
	public void inject(ButterKnife.Finder finder, GuideActivity target, Object source)
	{
		// findRequiredView fails at injection time if the layout lacks the id, naming the field in
		// the message.
		target.guideViewPager = (ViewPager) finder.findRequiredView(source, R.id.guideViewPager, "field 'guideViewPager'");
		target.dotsView = (LinearLayout) finder.findRequiredView(source, R.id.dotsView, "field 'dotsView'");
		target.endTv = (TextView) finder.findRequiredView(source, R.id.endTv, "field 'endTv'");
		target.view_jump = (TextView) finder.findRequiredView(source, R.id.view_jump, "field 'view_jump'");
	}

	public void reset(GuideActivity target)
	{
		target.guideViewPager = null;
		target.dotsView = null;
		target.endTv = null;
		target.view_jump = null;
	}
}
