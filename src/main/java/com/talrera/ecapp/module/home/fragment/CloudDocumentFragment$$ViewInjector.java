/*
 * Looks up the pager and the two tab text views by id in the given source and stores them into the
 * fragment's package-visible fields; findRequiredView fails with a message naming the field if a
 * view is missing, and reset clears all three references.
 */
package com.talrera.ecapp.module.home.fragment;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class CloudDocumentFragment$$ViewInjector implements ButterKnife.Injector<com.talrera.ecapp.module.home.fragment.CloudDocumentFragment> {
  public void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.home.fragment.CloudDocumentFragment target, Object source) {
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.officialMaterialTv = (android.widget.TextView) finder.findRequiredView(source, R.id.officialMaterialTv, "field 'officialMaterialTv'");
    target.myMaterialTv = (android.widget.TextView) finder.findRequiredView(source, R.id.myMaterialTv, "field 'myMaterialTv'");
  }

  public void reset(com.talrera.ecapp.module.home.fragment.CloudDocumentFragment target) {
    target.viewPager = null;
    target.officialMaterialTv = null;
    target.myMaterialTv = null;
  }
}
