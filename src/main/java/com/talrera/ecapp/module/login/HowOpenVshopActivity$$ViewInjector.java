/*
 * Binds the six view fields of HowOpenVshopActivity to views looked up by id in a given source,
 * and clears them again. inject fills each field through findRequiredView, casting the result to
 * ImageView or TextView. reset sets the same six fields to null. The activity code that reads
 * these fields relies on inject having run first.
 */
package com.talrera.ecapp.module.login;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class HowOpenVshopActivity$$ViewInjector implements ButterKnife.Injector<HowOpenVshopActivity>
{
    public HowOpenVshopActivity$$ViewInjector()
    {
    }

    /**
     * The third argument is the object searched for views. The quoted description names the field
     * and is used in the error findRequiredView raises when an id is absent.
     */
    public void inject(ButterKnife.Finder finder, HowOpenVshopActivity howopenvshopactivity, Object obj)
    {
        howopenvshopactivity.iconIv = (ImageView)finder.findRequiredView(obj, R.id.iconIv, "field 'iconIv'");
        howopenvshopactivity.nameTv = (TextView)finder.findRequiredView(obj, R.id.nameTv, "field 'nameTv'");
        howopenvshopactivity.specTv = (TextView)finder.findRequiredView(obj, R.id.specTv, "field 'specTv'");
        howopenvshopactivity.quantityTv = (TextView)finder.findRequiredView(obj, R.id.quantityTv, "field 'quantityTv'");
        howopenvshopactivity.submitTv = (TextView)finder.findRequiredView(obj, R.id.submitTv, "field 'submitTv'");
        howopenvshopactivity.priceTv = (TextView)finder.findRequiredView(obj, R.id.priceTv, "field 'priceTv'");
    }

    /**
     * Nulls exactly the fields inject set, so the activity stops holding references to its views.
     */
    public void reset(HowOpenVshopActivity howopenvshopactivity)
    {
        howopenvshopactivity.iconIv = null;
        howopenvshopactivity.nameTv = null;
        howopenvshopactivity.specTv = null;
        howopenvshopactivity.quantityTv = null;
        howopenvshopactivity.submitTv = null;
        howopenvshopactivity.priceTv = null;
    }
}
