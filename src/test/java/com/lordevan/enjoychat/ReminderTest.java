/*
 * Checks that launching MainActivity schedules exactly one alarm, due at 22:10:00 local time
 * within the next day, repeating daily and aimed at AlarmReceiver. It then fires the alarm and
 * checks the notification that results: its title is the app name, and tapping it opens
 * SplashScreen. Both the alarm and the notification are inspected through Robolectric shadows of
 * the system managers.
 */
package com.lordevan.enjoychat;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lordevan.enjoychat.Activity.MainActivity;
import com.lordevan.enjoychat.Activity.SplashScreen;
import com.lordevan.enjoychat.Notifications.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity sets the daily 22:10 alarm; its notification opens the app. */
public class ReminderTest extends AppTestBase {

    @Test
    public void dailyAlarmShowsNotificationThatOpensApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // "%tT" formats the time of day as 24-hour HH:MM:SS, so the seconds must be zero as well
        // as the hour and minute.
        assertEquals("22:10:00", String.format("%tT", at));
        // The wait must be positive and at most one day. If setup ran at 23:00, the alarm must be
        // tomorrow's 22:10, about 23 hours ahead, not today's time, which has already passed.
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the saved PendingIntent delivers the broadcast to AlarmReceiver, as happens when
        // the alarm fires.
        alarm.operation.send();
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read, so the assertions expect the alarm to have
        // posted it.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashScreen.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
