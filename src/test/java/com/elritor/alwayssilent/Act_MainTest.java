/*
 * Opens the launcher activity under Robolectric and clicks its settings rows to check three
 * things. Turning the service setting off greys out Vibrate and starts SilentService. A second
 * activity sees the stored state. A value typed into the interval dialog appears in that row's
 * summary.
 */
package com.elritor.alwayssilent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.elritor.alwayssilent.Services.SilentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Act_MainTest {

	@Test
	public void settingsGreyOutVibrateShowTheIntervalAndStartTheService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms the manifest's launcher entry resolves to Act_Main before the activity is built
		// from it.
		assertEquals(Act_Main.class.getName(), launch.getComponent().getClassName());
		Act_Main activity = Robolectric.buildActivity(Act_Main.class, launch).setup().get();
		// With nothing stored the interval shows its default of one minute.
		assertEquals("1 minutes", activity.edit_check_every.getSummary().toString());
		assertTrue(activity.check_enable_vibrate.isEnabled());

		// rows: 0 Enable service, 1 Vibrate, 2 the interval
		ListView list = activity.getListView();
		// Position 0 is Enable service; the first click turns it off from its default of on.
		list.performItemClick(null, 0, 0);
		assertFalse(activity.check_enable_vibrate.isEnabled());
		assertEquals(SilentService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A fresh activity reads the stored preference, so this proves the toggle was saved and
		// not only shown.
		assertFalse(Robolectric.buildActivity(Act_Main.class, launch).setup().get()
				.check_enable_vibrate.isEnabled());
		// The second click turns the service back on, which must re-enable Vibrate.
		list.performItemClick(null, 0, 0);
		assertTrue(activity.check_enable_vibrate.isEnabled());

		// Position 2 opens the interval's edit dialog, which ShadowDialog then returns as the
		// latest dialog.
		list.performItemClick(null, 2, 2);
		activity.edit_check_every.getEditText().setText("5");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		// Runs whatever the OK click posted to the main looper before the summary is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5 minutes", activity.edit_check_every.getSummary().toString());
	}
}
