/*
 * Runs at boot and on its own alarm. It starts SilentService to apply the ringer mode again, then
 * schedules this receiver to fire again after the user's interval.
 */
package com.elritor.alwayssilent.BoradcastRecivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elritor.alwayssilent.R;
import com.elritor.alwayssilent.Services.SilentService;
import com.elritor.alwayssilent.SharedPrefs;

public class BootBroadcastReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		context.startService(new Intent(context, SilentService.class));
		
		

		Intent activate = new Intent(context, BootBroadcastReciver.class);
		Log.d("BootBroadcastReciver", "BootBroadcastReciver");
		// Request code 0 and no flags give the same PendingIntent on each run, so the alarm set
		// below replaces any earlier one rather than adding another.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
				activate, 0);

		AlarmManager alarms = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// The interval preference is stored as a string of minutes, "1" when unset or not a number.
		String sharedPref_interval = SharedPrefs.getSharedPref(context,
				context.getString(R.string.Key_check_every),
				"1");

		Long interval;
		try {
			// Converts minutes to milliseconds: "5" gives 5*60*1000 = 300000. Text that is not a
			// whole number, such as "5.5", falls back to one minute.
			interval = (Long.parseLong(sharedPref_interval))
					* 60L * 1000L;
		} catch (NumberFormatException e) {
			interval = 60L * 1000L;
		}
		
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ interval,
				0, alarmIntent);
	}
}
