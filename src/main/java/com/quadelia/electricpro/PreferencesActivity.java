/*
 * Shows the settings screen from an XML resource and mirrors each change into the named
 * SharedPreferences file that DrawView.updateSettings reads. One listener handles the color list,
 * storing the chosen string and showing it as the list's summary. Another stores the Boolean value
 * of each of the sound, vibration and border checkboxes.
 */
package com.quadelia.electricpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.hebord.electricscreen2.R;

/**
 * This class is responsible for UI, which allows user to set the "DrawView" settings.
 * Values of settings are collected to preferences and
 * DrawView is notified on settings update in MainActivity.onResume().
 */
public class PreferencesActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource (R.xml.prefs);
		
		// The preference screen saves its own values through its PreferenceManager; this editor
		// copies each change into the named file the drawing view reads.
		SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.preference_name), Context.MODE_PRIVATE).edit();

		final Preference.OnPreferenceChangeListener colorListener = new Preference.OnPreferenceChangeListener() {
	          @Override
	          public boolean onPreferenceChange(Preference pref, Object data) {
	        	    // Returning true lets the preference keep the new value as well.
	        	    pref.setSummary(data.toString());
	                edit.putString(pref.getKey(), data.toString());
	                // commit writes synchronously, so the value is stored before MainActivity
	                // resumes and reads it.
	                edit.commit();
	                return true;
	          }
	    };

	    final Preference.OnPreferenceChangeListener booleanListener = new Preference.OnPreferenceChangeListener() {
	          @Override
	          public boolean onPreferenceChange(Preference pref, Object data) {
	                // Checkbox preferences report their new state as a Boolean, so the cast holds
	                // for the three checkboxes it is attached to.
	                edit.putBoolean(pref.getKey(), (Boolean)data);
	                edit.commit();
	                return true;
	          }
	    };

	    ListPreference listPreference = (ListPreference)findPreference(getString(R.string.preference_color));
	    // With no stored value, the first entry is selected so the summary is not empty.
	    if(listPreference.getValue() == null)
	    	listPreference.setValueIndex(0);
	    
	    listPreference.setSummary(listPreference.getValue());
	    listPreference.setOnPreferenceChangeListener(colorListener);
	    
	    CheckBoxPreference checkBoxPreference = (CheckBoxPreference)findPreference(getString(R.string.preference_sound));
	    checkBoxPreference.setOnPreferenceChangeListener(booleanListener);
	    
	    checkBoxPreference = (CheckBoxPreference)findPreference(getString(R.string.preference_vibration));
	    checkBoxPreference.setOnPreferenceChangeListener(booleanListener);
	    
	    checkBoxPreference = (CheckBoxPreference)findPreference(getString(R.string.preference_borders_effect));
	    checkBoxPreference.setOnPreferenceChangeListener(booleanListener);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
