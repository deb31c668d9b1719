/*
 * Shows a dialog for the daily reminder, where a switch turns it on or off and a time label opens
 * a time picker. Edits go to the picked settings in LocalData and leave the active ones alone.
 * Only the OK button copies them over and schedules or cancels the alarm through
 * NotificationScheduler, while Cancel just closes. onCreate has to run before any click, since it
 * seeds the picked values and attaches the listeners.
 */
package com.valretro.horoscope.notification.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valretro.horoscope.R;

public class AlarmCustomDialog extends Dialog implements
        android.view.View.OnClickListener {

  /**
   * Host activity context, used for color lookups.
   */
  private Context context;
  private LocalData localData;

  private TextView       timePickerTextView;
  private Button         positiveButton;
  private Button         negativeButton;
  private Switch         switchButton;

  public AlarmCustomDialog(Activity context) {
    super(context);
    // The shared LocalData is fetched with the dialog's own context; the first call in the process
    // decides which context builds the preferences.
    localData = LocalData.getInstance(getContext());
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.set_notification_dialog);
    timePickerTextView = findViewById(R.id.timePickerTextView);
    positiveButton = findViewById(R.id.customDialogOk);
    negativeButton = findViewById(R.id.customDialogCancel);
    switchButton = findViewById(R.id.notificationSwitch);

    // Shows the active time, so hour 8 and minute 5 become "08 : 05".
    String  hour   = pad(localData.getHour());
    String  min    = pad(localData.getMin());

    timePickerTextView.setText(String.format("%s : %s", hour, min));
    // Picks left by an earlier, cancelled dialog start again from the active settings.
    localData.setPickedReminderStatus(localData.alarmIsOn());
    localData.setPickedHour(localData.getHour());
    localData.setPickedMin(localData.getMin());

    timePickerTextView.setOnClickListener(this);
    negativeButton.setOnClickListener(this);
    positiveButton.setOnClickListener(this);
    switchButton.setOnClickListener(this);

    // The label is clickable only while the reminder is on, so no time can be picked for a
    // disabled reminder.
    if (localData.alarmIsOn()){
      switchButton.setChecked(true);
      timePickerTextView.setClickable(true);
      timePickerTextView.setTextColor(
          ContextCompat.getColor(
              context,
              R.color.colorDialogTime));
    } else {
      switchButton.setChecked(false);
      timePickerTextView.setClickable(false);
      timePickerTextView.setTextColor(Color.GRAY);
    }
  }

  public void onClick(View view) {
    if (view == timePickerTextView) {
      TimePickerReceiver.pickAlarmTime(
          getContext(),
          timePickerTextView);
    } else if (view == switchButton) {
      // Each toggle records the picked status at once, so OK can read it back from LocalData.
      if (switchButton.isChecked()) {
        localData.setPickedReminderStatus(true);
        timePickerTextView.setClickable(true);
        timePickerTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorDialogTime));
      } else {
        localData.setPickedReminderStatus(false);
        timePickerTextView.setClickable(false);
        timePickerTextView.setTextColor(Color.GRAY);
      }
    } else if (view == positiveButton) {
      // The status is saved whichever way the switch is set, but the time and the schedule change
      // only when it is on, so turning it off keeps the last active time for the next enable.
      localData.setReminderStatus(localData.getPickedReminderStatus());
      if(switchButton.isChecked()) {
        localData.setMin(localData.getPickedMin());
        localData.setHour(localData.getPickedHour());
        // Uses the picked values just stored as active; setReminder cancels any earlier alarm
        // first.
        NotificationScheduler.setReminder(
            getContext(),
            AlarmReceiver.class,
            localData.getPickedHour(),
            localData.getPickedMin());
      } else {
        NotificationScheduler.cancelReminder(getContext());
      }
      this.dismiss();
    } else if (view == negativeButton) {
      // Picked values stay in storage, but the next onCreate reseeds them from the active ones.
      this.dismiss();
    }
  }

  /**
   * Zero-pads values below 10, so 7 gives "07" and 12 gives "12".
   */
  private static String pad(int c) {
    if (c >= 10)
      return String.valueOf(c);
    else
      return "0" + String.valueOf(c);
  }

}
