/*
 * Binds the seven view fields of SureWithdrawActivity to views looked up by id in source, and
 * sends taps on the tv_withdraw view to the activity's onClick. reset clears the same seven
 * fields, so inject and reset must name the same set of views.
 */
package com.talrera.ecapp.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dj.shop360.R;

public class SureWithdrawActivity$$ViewInjector<T extends SureWithdrawActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // With ButterKnife, a missing id makes findRequiredView fail with an error built from the
        // quoted description, so injection stops at the first view the layout lacks.
        target.edit_withdraw_count = finder.findRequiredView(source, R.id.edit_withdraw_count, "field 'edit_withdraw_count'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onClick'");
        target.tv_withdraw = (TextView) view;
        // The anonymous listener captures the final target and passes the tapped view on
        // unchanged, so the activity's switch on view.getId() sees R.id.tv_withdraw.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.image_bank_logo = finder.findRequiredView(source, R.id.image_bank_logo, "field 'image_bank_logo'");
        target.tv_bank_name = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
        target.tv_bank_type = finder.findRequiredView(source, R.id.tv_bank_type, "field 'tv_bank_type'");
        target.tv_bank_number = finder.findRequiredView(source, R.id.tv_bank_number, "field 'tv_bank_number'");
        target.tv_money_count = finder.findRequiredView(source, R.id.tv_money_count, "field 'tv_money_count'");
    }

    /**
     * Nulls every field set in inject, so the activity no longer holds references to the views
     * after teardown.
     */
    @Override public void reset(T target) {
        target.edit_withdraw_count = null;
        target.tv_withdraw = null;
        target.image_bank_logo = null;
        target.tv_bank_name = null;
        target.tv_bank_type = null;
        target.tv_bank_number = null;
        target.tv_money_count = null;
    }
}
