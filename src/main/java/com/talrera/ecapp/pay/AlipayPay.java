/*
 * Runs an Alipay payment off the main thread and reports the outcome as a toast. pay stores the
 * activity in mContext, then a new thread calls PayTask.pay with the order string and posts the
 * raw result string to mHandler as a message with what 0. The handler parses it with PayResult and
 * shows success for status "9000", pending confirmation for "8000" and failure for anything else,
 * all on mContext.
 */
package com.talrera.ecapp.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.talrera.ecapp.utils.ToastUtil;

public class AlipayPay {
	public static AlipayPay mAlipayPay;

	private Activity mContext;

	public static AlipayPay getInstance() {
		if (mAlipayPay == null) {
			synchronized (AlipayPay.class) {
				if (mAlipayPay == null) {
					mAlipayPay = new AlipayPay();
				}
			}
		}
		return mAlipayPay;
	}

	public void pay(final Activity context, final String payInfo) {
		mContext = context;
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(context);
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of whichever thread
	 * first calls getInstance.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtil.showToast(mContext, "支付成功");
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

						} else {
							// 其他值判断为支付失败
							Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				default:
					break;
			}
		}
	};

}
