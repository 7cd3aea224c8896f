/*
 * Puts a toggle broadcast on the widget's button and flips the stored enable-service flag each
 * time that broadcast comes back, starting SilentService after each update or toggle so it can act
 * on the current value.
 */
package com.elritor.alwayssilent.BoradcastRecivers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elritor.alwayssilent.R;
import com.elritor.alwayssilent.Services.SilentService;
import com.elritor.alwayssilent.SharedPrefs;

/**
 * Home-screen widget whose button turns the service setting on and off; SilentService then
 * applies the ringer and draws the button's image.
 */
public class WidgetProvider extends AppWidgetProvider {
	/**
	 * onUpdate puts this action on the button's intent and onReceive compares against it, so the
	 * two must stay the same string.
	 */
	static final String ACTION_TOGGLE = "com.elritor.alwayssilent.TOGGLE";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Intent toggle = new Intent(context, WidgetProvider.class).setAction(ACTION_TOGGLE);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.wid);
		remoteViews.setOnClickPendingIntent(R.id.button1,
				PendingIntent.getBroadcast(context, 0, toggle, 0));
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

		// Each widget update also starts the service.
		context.startService(new Intent(context, SilentService.class));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, including the widget update broadcasts that lead to onUpdate, goes to
		// the base class.
		if (ACTION_TOGGLE.equals(intent.getAction())) {
			String key = context.getString(R.string.key_enable_service);
			// Enabled by default, as SilentService reads it.
			SharedPrefs.setSharedPref(context, key, !SharedPrefs.getSharedPref(context, key, true));
			// Started only after the new flag is stored, so the service reads the flipped value.
			context.startService(new Intent(context, SilentService.class));
		} else
			super.onReceive(context, intent);
	}
}
