/*
 * Thin typed helpers over the app's default SharedPreferences, shared by the settings screen, the
 * receiver and the service so they all read the same keys. Each getter returns the stored value,
 * or the given default when the key is absent. Each setter writes one value and commits it
 * synchronously before returning.
 */
package com.elritor.alwayssilent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {
	
	
	/**
	 * Reading a key that was stored under a different type throws ClassCastException rather than
	 * returning the default.
	 */
	public static String getSharedPref(Context context, String key, String defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString(key, defaultValue);
		
	}
	
	/**
	 * defaultValue is unboxed for getBoolean, so it must not be null; the same holds for the Float
	 * and Long overloads.
	 */
	public static Boolean getSharedPref(Context context, String key, Boolean defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean(key, defaultValue);
		
	}	
	
	public static float getSharedPref(Context context, String key, Float defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getFloat(key, defaultValue);
		
	}
	
	public static long getSharedPref(Context context, String key, Long defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getLong(key, defaultValue);
		
	}

	
	/**
	 * Takes a plain int default, so unlike the boxed overloads its default cannot be null.
	 */
	public static int getSharedPref(Context context, String key, int defaultValue)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getInt(key, defaultValue);
		
	}

	
	/**
	 * commit blocks until the value is written; its boolean result is not checked.
	 */
	public static void setSharedPref(Context context, String key, Boolean val)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor edit = settings.edit();
	    edit.putBoolean(key, val);
	    edit.commit();

	}

	
	public static void setSharedPref(Context context, String key, int val)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor edit = settings.edit();
	    edit.putInt(key, val);
	    edit.commit();

	}

	public static void setSharedPref(Context context, String key, String val)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor edit = settings.edit();
	    edit.putString(key, val);
	    edit.commit();

	}

	public static void setSharedPref(Context context, String key, Long val)
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor edit = settings.edit();
	    edit.putLong(key, val);
	    edit.commit();

	}
}
