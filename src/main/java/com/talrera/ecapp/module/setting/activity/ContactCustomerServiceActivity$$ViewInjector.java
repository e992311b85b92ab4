package com.talrera.ecapp.module.setting.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

/**
 * Binds serviceBgIv, telephoneTv and timeTv from activity_contact_customer_service.
 * findRequiredView fails if any of these ids is missing.
 */
public class ContactCustomerServiceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.talrera.ecapp.module.setting.activity.ContactCustomerServiceActivity target, Object source)
    {
        target.serviceBgIv = ((android.widget.ImageView) finder.findRequiredView(source, R.id.serviceBgIv, "field 'serviceBgIv'"));
        target.telephoneTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.telephoneTv, "field 'telephoneTv'"));
        target.timeTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'"));
    }

    /**
     * Clears the three bindings so the views are no longer referenced.
     */
    public static void reset(com.talrera.ecapp.module.setting.activity.ContactCustomerServiceActivity target)
    {
        target.serviceBgIv = null;
        target.telephoneTv = null;
        target.timeTv = null;
    }
}
