/*
 * Binds the customer-service screen's image view and two text views to the activity's fields by
 * resource id, and fails when an id is missing. reset nulls the same three fields again.
 */
package com.talrera.ecapp.module.setting.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class ContactCustomerServiceActivity$$ViewInjector<T extends ContactCustomerServiceActivity> implements ButterKnife.Injector<T>
{
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.serviceBgIv = ((android.widget.ImageView) finder.findRequiredView(source, R.id.serviceBgIv, "field 'serviceBgIv'"));
        target.telephoneTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.telephoneTv, "field 'telephoneTv'"));
        target.timeTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"));
    }

    @Override public void reset(T target)
    {
        target.serviceBgIv = null;
        target.telephoneTv = null;
        target.timeTv = null;
    }
}
