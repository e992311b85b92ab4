/*
 * Posts a system notification that opens a given activity, carrying one keyed extra plus optional
 * extra pairs. A static counter gives each call its own notification id and pending-intent request
 * code, so earlier notifications stay in place rather than being replaced.
 */
package com.talrera.ecapp.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dj.shop360.R;

public class MyNotificationManager {
	/**
	 * Starts at 1 and grows by one after each notification is posted; it serves as both
	 * notification id and request code.
	 */
	private static int NOTIFICATION_NO = 1;

	/**
	 * 发送推送消息
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void sendNotification(Context context, Class clazz, String key, String value, String msg, String... extras) {
		long currentTimeMillis = System.currentTimeMillis();
		Intent intent = new Intent(context, clazz);
		intent.putExtra(key, value);
		// Reads extras as key/value pairs, so an odd count drops the last key; for example, three
		// strings yield one extra.
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}

		// FLAG_UPDATE_CURRENT refreshes the extras if a pending intent with this request code
		// already exists.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_NO, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.ic_launcher)
				.setAutoCancel(true)
				.setContentText(msg)
				.setContentTitle("7mall")
				.setWhen(currentTimeMillis)
				.setTicker(msg)
				.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager notificationManeger = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManeger.notify(NOTIFICATION_NO, notification);

		// Incremented only after notify, so the id and request code used above match.
		NOTIFICATION_NO++;
	}
}
