/*
 * Static dialog showing the shop-opening rules from its layout; its only wired control is the
 * close icon, which calls toggleDialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dj.shop360.R;

/**
 * 开通微店规则
 */
public class VshopOpenRuleDialog extends BaseDialog {
	ImageView cancelShareDialog;
	public VshopOpenRuleDialog(Activity activity, boolean isCancel) {
		super(activity,R.layout.dialog_open_vshop_rule, isCancel);
		initView();
	}
	
	private void initView(){
		cancelShareDialog=(ImageView)getView(R.id.cancelShareDialog);
		cancelShareDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleDialog();
			}
		});
	}

}
