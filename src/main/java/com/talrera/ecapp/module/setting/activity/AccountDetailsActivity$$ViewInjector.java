/*
 * Binds the account-details screen's views to the activity's fields and later releases them.
 * inject looks up each of nine views by resource id in the given source, casts it to the field's
 * declared widget type and stores it on the target. reset sets the same nine fields back to null,
 * so the activity no longer holds the views. The activity's annotated fields must keep the types
 * cast here.
 */
package com.talrera.ecapp.module.setting.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class AccountDetailsActivity$$ViewInjector<T extends AccountDetailsActivity> implements ButterKnife.Injector<T>
{
    /**
     * findRequiredView fails when the source has no view with the id, and uses the quoted field
     * name in its message. A view of another type fails at the cast instead.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.vShopNumTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.vShopNumTv, "field 'vShopNumTv'"));
        target.weChatTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.weChatTv, "field 'weChatTv'"));
        target.telephoneTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.telephoneTv, "field 'telephoneTv'"));
        target.telephoneLl = ((android.widget.LinearLayout) finder.findRequiredView(source, R.id.telephoneLl, "field 'telephoneLl'"));
        target.uploadTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.uploadTv, "field 'uploadTv'"));
        target.weChatLl = ((android.widget.LinearLayout) finder.findRequiredView(source, R.id.weChatLl, "field 'weChatLl'"));
        target.bindLl = ((android.widget.LinearLayout) finder.findRequiredView(source, R.id.bindLl, "field 'bindLl'"));
        target.logOffTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.logOffTv, "field 'logOffTv'"));
        target.addressLl = ((android.widget.LinearLayout) finder.findRequiredView(source, R.id.addressLl, "field 'addressLl'"));
    }

    @Override public void reset(T target)
    {
        target.vShopNumTv = null;
        target.weChatTv = null;
        target.telephoneTv = null;
        target.telephoneLl = null;
        target.uploadTv = null;
        target.weChatLl = null;
        target.bindLl = null;
        target.logOffTv = null;
        target.addressLl = null;
    }
}
