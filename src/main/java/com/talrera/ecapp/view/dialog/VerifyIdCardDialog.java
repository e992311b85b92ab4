/*
 * ID card dialog with three states held in type: INPUT shows a hint, SAVE shows the entry field,
 * and CHANGE shows a failure hint with the remaining-attempt count. The bottom button moves INPUT
 * to SAVE, checks and forwards the number in SAVE, and in CHANGE resets to INPUT and notifies the
 * listener. switchState redraws the views from type, so each change of type is followed by a call
 * to it.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.ToastUtil;

/**
 * 校验身份证窗口
 */
public class VerifyIdCardDialog extends BaseDialog implements View.OnClickListener {
	public static final int INPUT_ID_CARD = 1000;
	public static final int SAVE_ID_CARD = 1001;
	public static final int CHANGE_ID_CARD = 1002;

	private int type = INPUT_ID_CARD;
	private ImageView dialogCloseIv;
	private TextView hintInputCardTv;
	private TextView verifyCardFailHintTv;
	private TextView bottomTv;

	private View inputIdCardView;
	private EditText idCardEt;

	private String inputIdCard; // 输入身份证
	private String saveIdCard; // 保存身份证
	private String changeIdCard; // 更换身份证
	private String verifyCodeCount;

	/**
	 * Shown only in the CHANGE state. Call setRestVerifyCount before setCurState(CHANGE_ID_CARD),
	 * since setRestVerifyCount on its own doesn't redraw.
	 */
	private String count = "4";

	private OnSaveIdCardListener listener;

	public VerifyIdCardDialog(Activity context, boolean isCancel) {
		super(context, R.layout.dialog_verify_id_card, isCancel);
		inputIdCard = context.getResources().getString(R.string.add_id_card);
		saveIdCard = context.getResources().getString(R.string.save);
		changeIdCard = context.getResources().getString(
				R.string.change_id_card);
		verifyCodeCount = context.getResources().getString(
				R.string.verify_id_card_fail_hint);
		initView();
	}

	private void initView() {
		hintInputCardTv = (TextView) getView(R.id.hintInputCardTv);
		inputIdCardView = getView(R.id.inputIdCardView);
		verifyCardFailHintTv = (TextView) getView(R.id.verifyCardFailHintTv);
		bottomTv = (TextView) getView(R.id.bottomTv);
		dialogCloseIv = (ImageView) getView(R.id.dialogCloseIv);
		idCardEt = (EditText) getView(R.id.idCardEt);
		dialogCloseIv.setOnClickListener(this);
		bottomTv.setOnClickListener(this);
		// Called here so the dialog opens in the INPUT layout.
		switchState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogCloseIv:

			toggleDialog();
			break;
		case R.id.bottomTv:
			showCurState();
			break;

		}

	}

	// 根据当前所有状态 显示不同结果
	private void showCurState() {
		if (type == INPUT_ID_CARD) { // 如果是输入身份证，则切换到我的输入状态

			type = SAVE_ID_CARD;
			switchState();
		} else if (type == SAVE_ID_CARD) {
			String idCard = idCardEt.getText().toString().trim();
			
			// 必须保证用户输入15或18位身份证
			if (!TextUtils.isEmpty(idCard)
					&& (idCard.length() == 15 || idCard.length() == 18)
					&& listener != null) {
				listener.onSaveIdCard(idCard);
			} else {
				ToastUtil.showToast(mContext,
						mContext.getString(R.string.input_15_18_id_card));
			}
			

		} else if (type == CHANGE_ID_CARD) {
			// 如果是更换身份证信息状态 则点击按钮之后，跳转到输入状态
			type = INPUT_ID_CARD;
			switchState();
			toggleDialog();
			if (listener != null) {
				listener.onChangeIdCard();
			}
		}

	}

	public void setCurState(int state) {
		type = state;
		switchState();

	}

	// 设置剩余校验次数
	public void setRestVerifyCount(String count) {
		this.count = count;

	}

	// 根据当前状态 切换显示
	private void switchState() {
		switch (type) {
		case INPUT_ID_CARD:
			hintInputCardTv.setVisibility(View.VISIBLE);
			inputIdCardView.setVisibility(View.GONE);
			verifyCardFailHintTv.setVisibility(View.GONE);
			bottomTv.setText(inputIdCard);
			break;
		case SAVE_ID_CARD:
			hintInputCardTv.setVisibility(View.GONE);
			inputIdCardView.setVisibility(View.VISIBLE);
			verifyCardFailHintTv.setVisibility(View.GONE);
			bottomTv.setText(saveIdCard);
			break;
		case CHANGE_ID_CARD:
			hintInputCardTv.setVisibility(View.GONE);
			inputIdCardView.setVisibility(View.GONE);
			verifyCardFailHintTv.setVisibility(View.VISIBLE);
			verifyCardFailHintTv.setText(SpannableStringUtils
					.changeTextStatus(mContext,
							String.format(verifyCodeCount, count),
							verifyCodeCount.length() - 9,
							verifyCodeCount.length() - 8));

			bottomTv.setText(changeIdCard);
			break;
		}

	}

	// 重置窗口
	public void resetDialog() {
		type = INPUT_ID_CARD;
		switchState();
	}

	public void setOnSaveIdCardListener(OnSaveIdCardListener listener) {
		this.listener = listener;
	}

	public interface OnSaveIdCardListener {
		public void onSaveIdCard(String idCard);

		public void onChangeIdCard();
	}
}
