/*
 * Sends BOOT_COMPLETED and checks that the receiver starts SilentService and sets an RTC_WAKEUP
 * alarm. The alarm's delay is the stored interval in minutes. Firing the alarm's PendingIntent
 * runs the receiver again, so each run reads the current value and schedules the next one.
 */
package com.elritor.alwayssilent.BoradcastRecivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elritor.alwayssilent.R;
import com.elritor.alwayssilent.Services.SilentService;
import com.elritor.alwayssilent.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReciverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootStartsTheServiceAndAnAlarmThatRunsTheReceiverAgain() throws Exception {
		// The broadcast is only delivered when nextRun idles the main looper.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ScheduledAlarm alarm = nextRun();
		// nothing stored: one minute from now, give or take the test's own run time
		assertEquals(System.currentTimeMillis() + 60000L, alarm.getTriggerAtMs(), 1000);

		// The interval is stored as text in minutes: "5" becomes 5 × 60000 = 300000 ms.
		SharedPrefs.setSharedPref(app, app.getString(R.string.Key_check_every), "5");
		// Sending the alarm's own PendingIntent runs the receiver as the alarm firing would, and
		// the receiver then sets a new alarm.
		alarm.operation.send();
		assertEquals(System.currentTimeMillis() + 300000L, nextRun().getTriggerAtMs(), 1000);

		// a cleared interval field counts as the default minute
		SharedPrefs.setSharedPref(app, app.getString(R.string.Key_check_every), "");
		// Reuses the first alarm's operation; it fires the same broadcast as the one just
		// scheduled.
		alarm.operation.send();
		assertEquals(System.currentTimeMillis() + 60000L, nextRun().getTriggerAtMs(), 1000);
	}

	/** Delivers the broadcast, checks that it started SilentService, and takes the alarm set. */
	private ScheduledAlarm nextRun() {
		// Runs the queued broadcast so the receiver has acted before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SilentService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// RTC_WAKEUP means the trigger time is wall-clock milliseconds, which is why the tests
		// compare it with System.currentTimeMillis().
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		return alarm;
	}
}
