/*
 * Reads and writes three boolean switches in the app's default SharedPreferences: the prank type,
 * sound and vibration. Each setter commits at once, so a getter called right after sees the new
 * value.
 */
package com.branelin.timebombbrokenscreenprank;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceData {

	private static final String PREF_VIB = "vib";
	private static final String PREF_SOUND = "sound";
	private static final String PREF_TYPE = "type";

	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}	
	
	
	//Type
	public static void setPrank(Context ctx, Boolean isDigital) {
		SharedPreferences settings;
		Editor editor;
	
		settings = getSharedPreferences(ctx);
	
		editor = settings.edit();
		editor.putBoolean(PREF_TYPE, isDigital);
		// commit writes synchronously, unlike apply.
		editor.commit();
	}
	
	public static Boolean getPrank(Context ctx) {
		// False until setPrank stores true.
		return getSharedPreferences(ctx).getBoolean(PREF_TYPE, false);
	}
		
	
	// Sound
	
	public static void setSound(Context ctx, Boolean isSoudOn) {
		SharedPreferences settings;
		Editor editor;
	
		settings = getSharedPreferences(ctx);
	
		editor = settings.edit();
		editor.putBoolean(PREF_SOUND, isSoudOn);
		editor.commit();
	}
	
	/**
	 * Sound and vibration both default to on when never set.
	 */
	public static Boolean getSound(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_SOUND, true);
	}
	
	
	// Vibrator
	
	public static void setVibration(Context ctx, Boolean isVibOn) {
		SharedPreferences settings;
		Editor editor;
	
		settings = getSharedPreferences(ctx);
	
		editor = settings.edit();
		editor.putBoolean(PREF_VIB, isVibOn);
		editor.commit();
	}
	
	public static Boolean getVibration(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_VIB, true);
	}
	


}
