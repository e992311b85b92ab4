/*
 * Turns a push payload into a local notification. handlePushMessage parses the JSON into
 * PushMessageEntity with Gson and returns quietly when the result or its custom content is null.
 * It then maps the custom content type to the activity the notification should open, and passes
 * the description as the notification text. Any exception from parsing or sending is printed and
 * swallowed, so a malformed message produces no notification and nothing reaches the caller.
 */
package com.talrera.ecapp.pushservice;

import com.google.gson.Gson;
import com.talrera.ecapp.entity.message.PushMessageEntity;
import com.talrera.ecapp.manager.MyNotificationManager;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.mine.activity.MineIncomeActivity;
import com.talrera.ecapp.module.vshop.activity.MemberManageActivity;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.module.vshop.activity.OrderManagerActivity;

public class MessageHandle {

	public static MessageHandle instance;


	public static MessageHandle getInstance() {
		if(instance == null) {
			synchronized (MessageHandle.class) {
				if(instance == null) {
					instance = new MessageHandle();
				}
			}
		}
		return instance;
	}

	public void handlePushMessage(String message) {
		try {
			// A new Gson is built for each message; malformed JSON throws here and ends in the
			// catch below.
			PushMessageEntity pushMessageEntity = new Gson().fromJson(message, PushMessageEntity.class);

			if(pushMessageEntity == null || pushMessageEntity.getCustom_content() == null) {
				return;
			}

			Class targetClass = null;
			String key = null;
			String value = null;
			// Starts as an empty array rather than null, so every type other than ORDER passes no
			// extras.
			String[] extras = {};
			String typeStr = pushMessageEntity.getCustom_content().getType();

			// Only ORDER passes extras (the order id, as a shop order). An unmatched type leaves targetClass, key
			// and value null and still sends the notification.
			if(PushMessageEntity.INCOME.equals(typeStr)) {
				//收益
				targetClass = MineIncomeActivity.class;
			} else if(PushMessageEntity.MEMBERSHIP.equals(typeStr)) {
				//店员
				targetClass = MemberManageActivity.class;
			} else if(PushMessageEntity.ORDER.equals(typeStr)) {
				//订单详情
				targetClass = OrderDetailActivity.class;
				key = OrderDetailActivity.orderIdExtra;
				value = pushMessageEntity.getCustom_content().getValue();
				extras = new String[]{OrderDetailActivity.orderTypeExtra, OrderDetailActivity.shopOrderType};
			} else if (PushMessageEntity.ALREADY_SHIPPED.equals(typeStr)) {
				//发货
				targetClass = OrderManagerActivity.class;
			}

			MyNotificationManager.sendNotification(App.appContext, targetClass, key, value, pushMessageEntity.getDescription(), extras);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
