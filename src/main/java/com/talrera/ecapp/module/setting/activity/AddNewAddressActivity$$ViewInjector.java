/*
 * Binds the address form's views, including three wheel pickers, to the activity's fields and
 * releases them again. inject looks up each of eight views by id in the source, casts it to the
 * field's declared type and assigns it. reset nulls the same eight fields.
 */
package com.talrera.ecapp.module.setting.activity;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class AddNewAddressActivity$$ViewInjector<T extends AddNewAddressActivity> implements ButterKnife.Injector<T>
{
    /**
     * A missing id makes findRequiredView fail with the quoted field name. The view with id
     * cardIdTv is cast to EditText, so the layout must declare an editable text view under that
     * id.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.nameEt = ((android.widget.EditText) finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'"));
        target.telephoneEt = ((android.widget.EditText) finder.findRequiredView(source, R.id.telephoneEt, "field 'telephoneEt'"));
        target.provincesTv = ((android.widget.TextView) finder.findRequiredView(source, R.id.provincesTv, "field 'provincesTv'"));
        target.cardIdTv = ((android.widget.EditText) finder.findRequiredView(source, R.id.cardIdTv, "field 'cardIdTv'"));
        target.addressEt = ((android.widget.EditText) finder.findRequiredView(source, R.id.addressEt, "field 'addressEt'"));
        target.wheelView = ((com.wx.wheelview.widget.WheelView) finder.findRequiredView(source, R.id.wheelView, "field 'wheelView'"));
        target.wheelView2 = ((com.wx.wheelview.widget.WheelView) finder.findRequiredView(source, R.id.wheelView2, "field 'wheelView2'"));
        target.wheelView3 = ((com.wx.wheelview.widget.WheelView) finder.findRequiredView(source, R.id.wheelView3, "field 'wheelView3'"));
    }

    @Override public void reset(T target)
    {
        target.nameEt = null;
        target.telephoneEt = null;
        target.provincesTv = null;
        target.cardIdTv = null;
        target.addressEt = null;
        target.wheelView = null;
        target.wheelView2 = null;
        target.wheelView3 = null;
    }
}
