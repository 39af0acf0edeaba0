/*
 * Runs when the daily alarm broadcast arrives. On Android O and later it registers the
 * "daily_reminder" channel before building the notification. Every version then gets a
 * notification that cancels itself when tapped and opens SplashScreen.
 */
package com.lordevan.enjoychat.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lordevan.enjoychat.Activity.SplashScreen;
import com.lordevan.enjoychat.R;

/**
 * Receives the daily alarm and shows a reminder notification that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        String channelId = "daily_reminder";
        Notification.Builder builder;
        // Notification channels exist from API 26. Creating a channel with an id that already
        // exists changes nothing, so it is safe to do on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE is required when targeting API 31 and later.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appName)
                .setContentText("Come back and chat with someone new!")
                .setContentIntent(openApp)
                .setAutoCancel(true);
        // Because the id is fixed at 1, each day's reminder replaces the one before it instead of
        // stacking up.
        manager.notify(1, builder.build());
    }
}
