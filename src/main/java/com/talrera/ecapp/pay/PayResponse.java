/*
 * Event type for payment outcomes, with codes success 1, cancel 2 and fail 3.
 */
package com.talrera.ecapp.pay;

import com.talrera.ecapp.entity.event.BaseEvent;

public class PayResponse extends BaseEvent {

	public static final int CODE_SUCCESS = 1;
	public static final int CODE_CANCEL = 2;
	public static final int CODE_FAIL = 3;

}
