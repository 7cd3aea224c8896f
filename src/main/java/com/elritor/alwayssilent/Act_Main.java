/*
 * Shows the settings screen built from the settings XML and keeps its controls and the silencing
 * service in step with the user's choices. onCreate binds the three preferences, sets their
 * starting enabled state and summary, and registers this activity as their change listener.
 * onPreferenceChange then updates the UI for the changed key and starts SilentService so the
 * ringer mode is applied again. onResume loads a banner ad each time the screen returns.
 */
package com.elritor.alwayssilent;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.elritor.alwayssilent.Services.SilentService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Act_Main extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	/**
	 * Bound in onCreate by keys from string resources; the casts require the settings XML to
	 * declare these keys with these preference types.
	 */
	CheckBoxPreference check_enable_service, check_enable_vibrate;
	EditTextPreference edit_check_every;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.act_main);

		check_enable_service = (CheckBoxPreference) findPreference(getString(R.string.key_enable_service));
		check_enable_vibrate = (CheckBoxPreference) findPreference(getString(R.string.Key_vibrate));
		edit_check_every = (EditTextPreference) findPreference(getString(R.string.Key_check_every));

		// disable vibrate if disable service checked
		if (!check_enable_service.isChecked())
			check_enable_vibrate.setEnabled(false);
		// The summary is the stored minutes, a space, then the minute string, so a stored "5"
		// reads as "5" plus that unit.
		edit_check_every.setSummary(SharedPrefs.getSharedPref(Act_Main.this,
				getString(R.string.Key_check_every), "hi") + " "+ getString(R.string.minut));

		check_enable_service.setOnPreferenceChangeListener(this);
		check_enable_vibrate.setOnPreferenceChangeListener(this);
		edit_check_every.setOnPreferenceChangeListener(this);

		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// controle ads
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("3681321FC6FADEED4A4920C280BAC83C").build();
		adView.loadAd(adRequest);
		
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// newValue is the pending value, not yet stored, so the vibrate box follows the checkbox's
		// new state, "true" or "false".
		if (preference.getKey().equals(getString(R.string.key_enable_service))) {
			if (newValue.toString().equals("false"))
				check_enable_vibrate.setEnabled(false);
			else
				check_enable_vibrate.setEnabled(true);
		}

		if (preference.getKey().equals(getString(R.string.Key_check_every))) {
			edit_check_every.setSummary(newValue.toString() + " " + getString(R.string.minut));
		}

		// Started on every change, including one that only edits the interval.
		startService(new Intent(Act_Main.this, SilentService.class));
		
		// Returning true lets the preference store newValue; false would reject the change.
		return true;
	}



}
