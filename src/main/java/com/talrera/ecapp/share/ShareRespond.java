/*
 * Event carrying a share outcome, with code holding one of the CODE_ constants and msg a text
 * message; toString prints both.
 */
package com.talrera.ecapp.share;

import com.talrera.ecapp.entity.event.BaseEvent;

public class ShareRespond extends BaseEvent {

	public static final int CODE_SUCCESS = 1; // 分享成功
	public static final int CODE_CANCEL = 2; // 分享取消
	public static final int CODE_FAIL = 3; // 分享失败
	public static final int CODE_DENY = 4; // 分享被拒绝
	public static final int CODE_UNKNOW= 5; // 未知

	public int code;
	public String msg;

	@Override
	public String toString() {
		return "ShareRespond{" +
				", code=" + code +
				", msg='" + msg + '\'' +
				'}';
	}
}
