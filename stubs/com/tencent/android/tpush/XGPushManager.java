/*
 * Stand-in for the XG push SDK's manager (com.tencent.android.tpush), which is not part of this
 * tree: addLocalNotification posts an Android notification with the message's title and content.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class XGPushManager {

	private static final String CHANNEL_ID = "xg_local";
	private static int notificationId = 0;

	public static void addLocalNotification(Context context, XGLocalMessage msg) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "local", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(msg.getTitle())
				.setContentText(msg.getContent())
				.setAutoCancel(true);
		nm.notify(++notificationId, builder.build());
	}
}
