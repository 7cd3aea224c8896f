/*
 * Applies the user's silence settings to the phone's ringer and mirrors them on the home-screen
 * widget. Each intent, whether from the settings screen or the boot/alarm receiver, is handled on
 * IntentService's worker thread. It reads the enable and vibrate preferences, sets the ringer,
 * then redraws the widget button.
 */
package com.elritor.alwayssilent.Services;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.elritor.alwayssilent.BoradcastRecivers.WidgetProvider;
import com.elritor.alwayssilent.R;
import com.elritor.alwayssilent.SharedPrefs;

public class SilentService extends IntentService {
	/**
	 * The application context saved in onCreate, which runs before any onHandleIntent; the widget
	 * update uses it.
	 */
	Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		this.context = getApplicationContext();
		Log.d("SilentService", ">>>onCreate()");
		
	}

	public SilentService() {
		super("SilentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		AudioManager am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		// Both flags default to true when unset, so with no stored settings the phone is silenced
		// to vibrate.
		if( SharedPrefs.getSharedPref(getApplicationContext(), getString(R.string.key_enable_service), true) )
		{
			// Ring volume is zeroed first, then the mode picks vibrate or fully silent.
			am.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
			
			if(SharedPrefs.getSharedPref(getApplicationContext(), getString(R.string.Key_vibrate), true))
				am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			else
				am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				
		}
		else
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.wid);
		ComponentName watchWidget = new ComponentName(context,WidgetProvider.class);

		// widget button image: stop image while the service is enabled, start image otherwise
		if(SharedPrefs.getSharedPref(context,context.getString(R.string.key_enable_service), true))
			remoteViews.setImageViewUri(R.id.button1, Uri.parse("android.resource://"+context.getPackageName()+"/"+R.drawable.stop));
		else
			remoteViews.setImageViewUri(R.id.button1, Uri.parse("android.resource://"+context.getPackageName()+"/"+R.drawable.start));
		
		// Updating by ComponentName refreshes every placed instance of this widget provider at
		// once.
		AppWidgetManager.getInstance(context).updateAppWidget(watchWidget,remoteViews);

		
	}

	
}
