/*
 * Launches the activity named by the package's launch intent and prints the title and summary of
 * each top-level preference on its screen.
 */
package com.elritor.alwayssilent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Opens the app as the launcher does and prints its settings: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		// Sends Robolectric's log output to standard out alongside the printed settings.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is taken from the launch intent, so this follows whatever activity the
		// manifest marks as launcher.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		PreferenceActivity activity = (PreferenceActivity) Robolectric.buildActivity(main, launch)
				.setup().get();
		// Only the screen's direct children are listed; nested groups are not opened.
		for (int i = 0; i < activity.getPreferenceScreen().getPreferenceCount(); i++) {
			Preference preference = activity.getPreferenceScreen().getPreference(i);
			System.out.println(preference.getTitle() + ": " + preference.getSummary());
		}
	}
}
