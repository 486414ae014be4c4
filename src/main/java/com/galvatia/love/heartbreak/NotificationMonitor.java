/*
 * Turns a received broadcast into a status-bar notification. The message comes from the
 * GCMIntentService.NOTIFICATION_MESSAGE extra and is shown in the custom_notification layout with
 * the launcher icon. Tapping the notification opens SplashAct and clears it.
 */
package com.galvatia.love.heartbreak;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RemoteViews;

import com.winjit.pushnotification.android.GCMIntentService;

import java.util.Date;

public class NotificationMonitor extends BroadcastReceiver {

	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Any exception, including one from a broadcast without extras, is printed and dropped, so
		// no notification appears and the receiver does not crash.
		try {
			showNotification(context, intent.getExtras().getString(GCMIntentService.NOTIFICATION_MESSAGE));

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private static void showNotification(Context context, String message) {

		// Casting the current time in milliseconds to int keeps only its low 32 bits. The value
		// serves as both notification id and PendingIntent request code, so broadcasts in
		// different milliseconds get separate notifications and separate intents.
		int notificationId = (int) new Date().getTime();
		long currentTime = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.music_note, message, currentTime);

		context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, SplashAct.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, 0);

		String packageName = context.getApplicationContext().getPackageName();
		RemoteViews remoteView = new RemoteViews(packageName, R.layout.custom_notification);
		remoteView.setImageViewResource(R.id.notification_image, R.drawable.ic_launcher);
		remoteView.setTextViewText(R.id.notification_text, message);

		notification.contentView = remoteView;
		notification.contentIntent = notificationPendingIntent;

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(notificationId, notification);

	}
}
