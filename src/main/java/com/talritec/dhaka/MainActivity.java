package com.talritec.dhaka;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Schedules alarms that launch the activity for the action com.talritec.dhaka.demoactivity: three
 * fixed times on one button pair, one picked time on the other.
 */
public class MainActivity extends Activity {

	AlarmManager alarmManager;
	PendingIntent operation;
	PendingIntent operation1;
	PendingIntent operation2;
	PendingIntent operation3;
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Alarms outlive this screen: after a rotation or restart, take up the PendingIntents that
		// earlier set presses made (null where there is none), so the quit buttons still cancel.
		intent = new Intent("com.talritec.dhaka.demoactivity");
		operation = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);
		operation1 = PendingIntent.getActivity(getBaseContext(), 1, intent, PendingIntent.FLAG_NO_CREATE);
		operation2 = PendingIntent.getActivity(getBaseContext(), 2, intent, PendingIntent.FLAG_NO_CREATE);
		operation3 = PendingIntent.getActivity(getBaseContext(), 3, intent, PendingIntent.FLAG_NO_CREATE);
		alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);

		OnClickListener setClickListener = new OnClickListener() {
			public void onClick(View v) {
				intent = new Intent("com.talritec.dhaka.demoactivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request codes 1, 2 and 3 keep the three PendingIntents distinct. With equal
				// codes and the same intent they would be one, and each set() would replace the
				// previous alarm.
				operation1 = PendingIntent.getActivity(getBaseContext(), 1, intent,
						0);
				operation2 = PendingIntent.getActivity(getBaseContext(), 2, intent,
						0);
				operation3 = PendingIntent.getActivity(getBaseContext(), 3, intent,
						0);
				alarmManager = (AlarmManager) getBaseContext().getSystemService(
						Context.ALARM_SERVICE);

				GregorianCalendar calendar1 = new GregorianCalendar(2013,Calendar.JANUARY,16,16, 19);
				GregorianCalendar calendar2 = new GregorianCalendar(2013,Calendar.JANUARY,16,16, 20);
				GregorianCalendar calendar3 = new GregorianCalendar(2013,Calendar.JANUARY,16,16, 21);
				
				long alarm_time1 = calendar1.getTimeInMillis();
				long alarm_time2 = calendar2.getTimeInMillis();
				long alarm_time3 = calendar3.getTimeInMillis();
				// only schedule alarms whose time is still in the future
				if (alarm_time1 > System.currentTimeMillis()){
					alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time1, operation1);
				}
				if (alarm_time2 > System.currentTimeMillis()){
					alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time2, operation2);
				}
				if (alarm_time3 > System.currentTimeMillis()){
					alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time3, operation3);
				}

				// Tell the user about what we did.
				Toast.makeText(getBaseContext(), "Alarm service is on!",
						Toast.LENGTH_SHORT).show();
			}
		};

		OnClickListener quitClickListener = new OnClickListener() {
			public void onClick(View v) {
				// operation1 stays null until a set press, here or on an earlier screen, made it,
				// so quitting before that just shows the toast.
				if (operation1 != null) {
					alarmManager.cancel(operation1);
					alarmManager.cancel(operation2);
					alarmManager.cancel(operation3);
				}
				// Tell the user about what we did.
				Toast.makeText(
						getBaseContext(),
						"Alarm service is off!",
						Toast.LENGTH_SHORT).show();
			}
		};
		
		
		
		OnClickListener mansetClickListener = new OnClickListener() {
			public void onClick(View v) {
				intent = new Intent("com.talritec.dhaka.demoactivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 keeps this alarm apart from the three fixed ones, so each quit
				// button cancels only its own.
				operation = PendingIntent.getActivity(getBaseContext(), 0, intent,
						0);
				alarmManager = (AlarmManager) getBaseContext().getSystemService(
						Context.ALARM_SERVICE);

				DatePicker dpDate = (DatePicker) findViewById(R.id.dp_date);
				TimePicker tpTime = (TimePicker) findViewById(R.id.tp_time);

				int year = dpDate.getYear();
				// DatePicker months are zero-based like GregorianCalendar's, so the value is
				// passed on unchanged.
				int month = dpDate.getMonth();
				int day = dpDate.getDayOfMonth();
				int hour = tpTime.getCurrentHour();
				int minute = tpTime.getCurrentMinute();

				// Seconds are zero, so the alarm fires at the start of the chosen minute in the
				// device's default time zone.
				GregorianCalendar calendar = new GregorianCalendar(year, month,
						day, hour, minute);
				long alarm_time = calendar.getTimeInMillis();

				// A past time is skipped silently, with no toast.
				if (alarm_time > System.currentTimeMillis()) {

					alarmManager.set(AlarmManager.RTC_WAKEUP, alarm_time,
							operation);
					
					Toast.makeText(getBaseContext(), "Alarm is on!",
							Toast.LENGTH_SHORT).show();
				}

			}
		};

		OnClickListener manquitClickListener = new OnClickListener() {
			public void onClick(View v) {
				if (operation != null) {
					alarmManager.cancel(operation);
				}

				// Tell the user about what we did.
				Toast.makeText(getBaseContext(), "Alarm is off!",
						Toast.LENGTH_SHORT).show();
			}
		};

		// Wire each button to a click listener
		Button btnSetAlarm = (Button) findViewById(R.id.btn_set_alarm);
		btnSetAlarm.setOnClickListener(setClickListener);

		Button btnQuitAlarm = (Button) findViewById(R.id.btn_quit_alarm);
		btnQuitAlarm.setOnClickListener(quitClickListener);
		
		Button setalarm = (Button) findViewById(R.id.btn_set_man);
		setalarm.setOnClickListener(mansetClickListener);

		Button quitalarm = (Button) findViewById(R.id.btn_quit_man);
		quitalarm.setOnClickListener(manquitClickListener);
		
	}
}
