/*
 * Opens a 24-hour time picker preset to the current clock time. On confirmation it stores the
 * choice as the picked reminder time and shows it in the given label. The active time stays
 * unchanged until the dialog's OK copies it.
 */
package com.valretro.horoscope.notification.alarm;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerReceiver {

  static void pickAlarmTime(final Context context, final TextView timePickerTextView) {
    Calendar c = Calendar.getInstance();
    int hour = c.get(Calendar.HOUR_OF_DAY);
    int min = c.get(Calendar.MINUTE);

    // time picker dialog
    TimePickerDialog picker = new TimePickerDialog(
        context,
        new TimePickerDialog.OnTimeSetListener() {

          // Runs only when the user confirms; dismissing the picker leaves the picked values as
          // they were.
          public void onTimeSet(TimePicker tp, int selectedHour, int selectedMinute) {
            LocalData localData = LocalData.getInstance(context);
            localData.setPickedHour(selectedHour);
            localData.setPickedMin(selectedMinute);

            // For example, 7 and 5 show as "07:05".
            timePickerTextView.setText(String.format("%s:%s", pad(selectedHour), pad(selectedMinute)));
          }
        }, hour, min, true);

    picker.setTitle("Set Alarm Time");

    picker.show();
  }

  private static String pad(int c) {
    if (c >= 10)
      return String.valueOf(c);
    else
      return "0" + String.valueOf(c);
  }
}
