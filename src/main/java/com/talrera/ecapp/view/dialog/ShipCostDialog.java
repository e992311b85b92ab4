/*
 * Prompt about a shipping-cost shortfall with two buttons: the go-buy button forwards to
 * OnGoBuyListener, while pick-more only runs toggleDialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.SpannableStringUtils;

/**
 * 运费差价提示
 */
public class ShipCostDialog extends BaseDialog implements View.OnClickListener {
	private TextView differenceTv;
	private TextView pickMoreTv;
	private TextView goBuyTv;
	private String differencePrice;
	private OnGoBuyListener listener;
	
	public ShipCostDialog(Activity context, boolean isCancel) {
		super(context, R.layout.dialog_ship_cost, isCancel);
		// The raw template is kept so that each setDifferencePrice call formats from it afresh.
		differencePrice=context.getResources().getString(R.string.difference_ship);
		initView();
	}
	
	private void initView() {
		differenceTv=(TextView)getView(R.id.differenceTv);
		pickMoreTv=(TextView)getView(R.id.pickMoreTv);
		goBuyTv=(TextView)getView(R.id.goBuyTv);
		goBuyTv.setOnClickListener(this);
		pickMoreTv.setOnClickListener(this);
	}
	
	// 设置运费不足的提示价格
	public void setDifferencePrice(String price){
		String content=String.format(differencePrice,price);
		// The styled range runs from index 2 up to the first "元" in the formatted text; for
		// example, if "元" sits at index 7, then 2 and 7 are passed as the bounds.
		differenceTv.setText(SpannableStringUtils.changeTextStatus(mContext, content, 2, content.indexOf("元")));
	}
	@Override
	public void onClick(View v) {
		toggleDialog();
		switch (v.getId()) {
		case R.id.goBuyTv:
		if(listener!=null){
			listener.goBuy();
		}
			break;

		}
	}
	
	
	public interface OnGoBuyListener{
		public void goBuy();
	}
	
	public void setOnGoBuyListener(OnGoBuyListener listener){
		this.listener=listener;
	}
}
