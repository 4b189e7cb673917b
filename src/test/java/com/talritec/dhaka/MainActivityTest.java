/*
 * Checks the launcher screen and its four buttons: two set and cancel one alarm from the date and
 * time pickers, and two more only show toasts. Each test starts MainActivity from the launch
 * intent and reads scheduled alarms from the shadow AlarmManager. That alarm manager outlives a
 * rebuilt activity. The last test follows a fired alarm into DemoActivity and presses the Stop
 * button in its dialog.
 */
package com.talritec.dhaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Always a future year whatever day the tests run, so even 31 December 23:59 of it is still
	 * ahead.
	 */
	private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

	private Context context;
	private MainActivity activity;
	private ShadowAlarmManager alarms;

	/**
	 * Also called in the middle of a test to rebuild the screen while the scheduled alarms stay in
	 * place.
	 */
	@Before
	public void startFromLauncher() {
		context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The shadow belongs to the application's AlarmManager, so alarms set by one activity
		// instance are still there after a restart.
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** Picks a date and time on the screen and presses the picked-time set button. */
	private long setPicked(int year, int month, int day, int hour, int minute) {
		((DatePicker) activity.findViewById(R.id.dp_date)).updateDate(year, month, day);
		TimePicker time = (TimePicker) activity.findViewById(R.id.tp_time);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		click(R.id.btn_set_man);
		// Months count from 0, so 5 means June; the calendar uses the default time zone with
		// seconds and milliseconds at zero, the exact trigger time the tests expect.
		return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
	}

	@Test
	public void launcherShowsPickersAndLabelledButtons() {
		assertTrue(activity.findViewById(R.id.dp_date) instanceof DatePicker);
		assertTrue(activity.findViewById(R.id.tp_time) instanceof TimePicker);
		for (int id : new int[] { R.id.btn_set_man, R.id.btn_quit_man, R.id.btn_set_alarm,
				R.id.btn_quit_alarm }) {
			// trim() makes a label of only spaces count as empty.
			assertFalse(((Button) activity.findViewById(id)).getText().toString().trim().isEmpty());
		}
	}

	@Test
	public void fixedTimesInThePastSetNoAlarm() {
		// The button shows its toast, but the shadow records no alarm.
		click(R.id.btn_set_alarm);
		assertEquals("Alarm service is on!", ShadowToast.getTextOfLatestToast());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void cancellingFixedTimesLeavesThePickedAlarm() {
		click(R.id.btn_quit_alarm);
		assertEquals("Alarm service is off!", ShadowToast.getTextOfLatestToast());

		// An alarm set from the pickers for 1 June at 7:30 must survive the cancel button for the
		// fixed times.
		long time = setPicked(NEXT_YEAR, 5, 1, 7, 30);
		click(R.id.btn_quit_alarm);
		assertEquals("Alarm service is off!", ShadowToast.getTextOfLatestToast());
		assertEquals(time, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void pickedAlarmIsSetOnlyInTheFutureAndReplacedByTheNextPick() {
		// 1 January 2000 is in the past, so there is neither an alarm nor a toast.
		setPicked(2000, 0, 1, 12, 0);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());

		setPicked(NEXT_YEAR, 2, 15, 6, 45);
		// Setting a second time leaves one alarm, at the later time, so the earlier alarm was
		// replaced rather than added.
		long time = setPicked(NEXT_YEAR, 11, 31, 23, 59);
		assertEquals("Alarm is on!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().type);
		assertEquals(time, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void cancellingThePickedAlarmRemovesIt() {
		// Cancelling with nothing scheduled still shows the toast.
		click(R.id.btn_quit_man);
		assertEquals("Alarm is off!", ShadowToast.getTextOfLatestToast());

		click(R.id.btn_set_alarm);
		click(R.id.btn_quit_man);
		assertEquals("Alarm is off!", ShadowToast.getTextOfLatestToast());

		setPicked(NEXT_YEAR, 0, 2, 8, 0);
		click(R.id.btn_quit_man);
		assertEquals("Alarm is off!", ShadowToast.getTextOfLatestToast());
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// A restarted screen still cancels the alarm that an earlier one set.
		setPicked(NEXT_YEAR, 0, 3, 8, 0);
		// The new activity has to cancel an alarm it did not create itself; AlarmManager cancels
		// it only when its PendingIntent matches the one stored.
		startFromLauncher();
		click(R.id.btn_quit_man);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmOpensDemoActivityWhichRingsUntilItsButtonIsPressed() {
		setPicked(NEXT_YEAR, 3, 10, 9, 15);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// getSavedIntent returns the intent wrapped in the alarm's PendingIntent, which the test
		// then resolves and launches by hand.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(DemoActivity.class.getName(),
				context.getPackageManager().resolveActivity(fired, 0).activityInfo.name);

		// A phone has a ring volume and a ringtone; Robolectric has neither until given them.
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
		// The media info gives a 60000 ms duration with no preparation delay; without it the
		// shadow media player has nothing for the default ringtone URI.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
				new ShadowMediaPlayer.MediaInfo(60000, 0));

		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, fired).setup().get();
		assertTrue(DemoActivity.ringtone.isPlaying());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.alarm),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper until it is empty lets the click handler and the work it posts
		// finish before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DemoActivity.ringtone.isPlaying());
		assertTrue(demo.isFinishing());
	}
}
