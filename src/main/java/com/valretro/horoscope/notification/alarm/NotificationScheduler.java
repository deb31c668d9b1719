/*
 * Schedules, cancels and shows the daily reminder. setReminder works out the next time the given
 * hour and minute occur, enables the receiver and registers a daily repeating wake-up alarm.
 * cancelReminder disables the receiver and removes that alarm, and showNotification posts the
 * notification the receiver raises. Set and cancel build matching broadcast PendingIntents with
 * request code 100, which is how a cancel finds the alarm set earlier.
 */
package com.valretro.horoscope.notification.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valretro.horoscope.MainActivity;
import com.valretro.horoscope.R;

import java.util.Calendar;

public class NotificationScheduler {

  /**
   * Request code of both reminder PendingIntents and also the id of the posted notification.
   */
  private static final int    DAILY_REMINDER_REQUEST_CODE = 100;
  private static final String TAG                         = "NotificationScheduler";

  /**
   * Restores the alarm from stored settings; nothing happens when the stored status is off.
   */
  public static void setDefaultReminder(Context context) {
    LocalData localData = LocalData.getInstance(context);
    if (localData.getReminderStatus()) {
      setReminder(context, AlarmReceiver.class, localData.getHour(), localData.getMin());
    }
  }

  static void setReminder(Context context, Class<?> cls, int hour, int min) {
    Log.d(TAG, "setReminder: hour : "+hour + " min : "+min);
    Calendar calendar  = Calendar.getInstance();
    Calendar setcalendar = Calendar.getInstance();
    // Today at hour:min:00; the other fields keep their current values.
    setcalendar.set(Calendar.HOUR_OF_DAY, hour);
    setcalendar.set(Calendar.MINUTE, min);
    setcalendar.set(Calendar.SECOND, 0);

    // cancel already scheduled reminders
    cancelReminder(context);

    // If the time has already passed today it moves to tomorrow: at 09:00, a reminder for 08:30
    // first fires tomorrow at 08:30, while one for 21:00 fires today.
    if (setcalendar.before(calendar)) setcalendar.add(Calendar.DATE, 1);

    // Enable a receiver

    ComponentName receiver = new ComponentName(context, cls);
    PackageManager pm = context.getPackageManager();

    // Enabling has to follow cancelReminder, which disables this component; in the other order the
    // receiver would end up disabled.
    pm.setComponentEnabledSetting(receiver,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP);

    Intent               intent     = new Intent(context, cls);
    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with request code 100, so a new alarm
    // replaces the earlier one instead of adding a second.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager         alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Inexact repeating lets the system shift delivery; the alarm repeats daily from the first
    // time and wakes the device.
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, setcalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  static void cancelReminder(Context context) {
    // Disable a receiver

    ComponentName receiver = new ComponentName(context, AlarmReceiver.class);
    PackageManager pm = context.getPackageManager();

    pm.setComponentEnabledSetting(receiver,
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP);

    Intent               intent     = new Intent(context, AlarmReceiver.class);
    // Built the same way as in setReminder so that it matches the registered alarm.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager         alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(pendingIntent);
    // Also cancels the PendingIntent itself, so a later getBroadcast creates a fresh one.
    pendingIntent.cancel();
  }

  static void showNotification(Context context, Class<?> cls, String content, String text) {
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Notification channels exist from Android 8.0; creating one with an existing id keeps the
    // user's changes to its settings.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      String     CHANNEL_ID = "my_channel_id_01";
      NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
          "My Notifications",
          NotificationManager.IMPORTANCE_HIGH);

      // Configure the notification channel.
      notificationChannel.setDescription("Channel description");
      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(Color.RED);
      notificationChannel.setVibrationPattern(new long[]{0});
      notificationChannel.enableVibration(true);
      nm.createNotificationChannel(notificationChannel);
    }

    Intent               intent          = new Intent(context, MainActivity.class);
    // Tapping the notification opens MainActivity; the title comes from content and the body from
    // text.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // Must equal the channel id created above, or the notification has no channel on Android 8.0
    // and later.
    String                   NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
    NotificationCompat.Builder builder                 = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
    builder.setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL)
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.mipmap.ic_horoscope)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_horoscope))
        .setTicker("Hearty365")
        .setContentTitle(content)
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setContentInfo("Info");

    // Because the id is fixed, each new reminder replaces one that is still shown.
    nm.notify(DAILY_REMINDER_REQUEST_CODE, builder.build());
  }
}
