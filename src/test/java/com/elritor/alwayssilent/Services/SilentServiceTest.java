/*
 * Runs SilentService by hand under Robolectric and checks two results: the ringer mode it sets and
 * the button image it pushes to the widget. The image is checked by reading the centre pixel of
 * the bitmap after applying the pushed RemoteViews. One test changes the stored settings directly.
 * The other clicks the real widget button, which goes through WidgetProvider's toggle broadcast.
 * The app widget manager's service is swapped for a proxy before each test so that the pushed
 * views can be captured.
 */
package com.elritor.alwayssilent.Services;

import static android.media.AudioManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;
import com.elritor.alwayssilent.BoradcastRecivers.WidgetProvider;
import com.elritor.alwayssilent.R;
import com.elritor.alwayssilent.SharedPrefs;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics gives decoded bitmaps real pixels, so getPixel can tell the two button colours
 * apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SilentServiceTest {
	/** The colours of stop.png and start.png. */
	private static final int STOP = 0xFFD32F2F, START = 0xFF388E3C;

	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = app.getSystemService(AudioManager.class);
	private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
	/**
	 * The views from the last updateAppWidgetProvider call. It stays null until the service pushes
	 * one, and assertRinger reads it.
	 */
	private RemoteViews drawn;

	/** Robolectric drops updateAppWidget(ComponentName, ...): keep what it is handed. */
	@Before
	public void standInForTheWidgetService() {
		// Every call on the proxy returns null. For updateAppWidgetProvider(provider, views),
		// args[1] is the RemoteViews.
		ReflectionHelpers.setField(widgets, "mService", Proxy.newProxyInstance(
				IAppWidgetService.class.getClassLoader(), new Class<?>[] { IAppWidgetService.class },
				(proxy, method, args) -> {
					if (method.getName().equals("updateAppWidgetProvider"))
						drawn = (RemoteViews) args[1];
					return null;
				}));
	}

	@Test
	public void serviceSetsTheRingerAndTheButtonImage() {
		// Starts the ring volume at 5 so that the zero read afterwards shows the service lowered
		// it.
		audio.setStreamVolume(STREAM_RING, 5, 0);
		runService(); // nothing stored: service and vibrate on
		assertEquals(0, audio.getStreamVolume(STREAM_RING));
		assertRinger(RINGER_MODE_VIBRATE, STOP);

		// With Vibrate off but the service still on, the ringer must go to fully silent.
		SharedPrefs.setSharedPref(app, app.getString(R.string.Key_vibrate), false);
		runService();
		assertRinger(RINGER_MODE_SILENT, STOP);

		// Disabling the service restores normal mode and switches the button to the start colour.
		SharedPrefs.setSharedPref(app, app.getString(R.string.key_enable_service), false);
		runService();
		assertRinger(RINGER_MODE_NORMAL, START);
	}

	@Test
	public void widgetButtonTurnsTheServiceOffAndOn() {
		// Creating the widget calls WidgetProvider.onUpdate, which starts SilentService;
		// runStartedServices then runs that start.
		int id = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.wid);
		runStartedServices();
		View button = shadowOf(widgets).getViewFor(id).findViewById(R.id.button1);
		// The first click flips the default of on to off, so the normal ringer and start image are
		// expected.
		button.performClick();
		runStartedServices();
		assertRinger(RINGER_MODE_NORMAL, START);
		button.performClick();
		runStartedServices();
		assertRinger(RINGER_MODE_VIBRATE, STOP);
	}

	private void runService() {
		// The start is only recorded, so runStartedServices has to run it.
		app.startService(new Intent(app, SilentService.class));
		runStartedServices();
	}

	/** Delivers pending broadcasts, then runs each service start as the system would. */
	private void runStartedServices() {
		shadowOf(Looper.getMainLooper()).idle();
		// Takes recorded starts one at a time until the queue is empty, checking that each is for
		// SilentService.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			assertEquals(SilentService.class.getName(), started.getComponent().getClassName());
			// Robolectric only records startService, so the service is created here and
			// onHandleIntent is called on the test thread.
			Robolectric.buildService(SilentService.class, started).create().get().onHandleIntent(started);
		}
	}

	private void assertRinger(int mode, int buttonColour) {
		assertEquals(mode, audio.getRingerMode());
		// Applying the RemoteViews inflates real views, so the image the service set can be read
		// as a bitmap.
		ImageView button = drawn.apply(app, new FrameLayout(app)).findViewById(R.id.button1);
		Bitmap image = ((BitmapDrawable) button.getDrawable()).getBitmap();
		assertEquals(buttonColour, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
	}
}
