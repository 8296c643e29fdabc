/*
 * Loads the preference screen from XML and bridges the sort list to an int preference. On create
 * it shows the stored sort_type, default 3, as the list's string value, and SortTypeChangeListener
 * writes each choice back as an int.
 */
package com.oblatix.photos.albulm.fragment;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.oblatix.photos.albulm.R;

/**
 * The settings the app reads from the default preferences: the video sort order (sort_type, an
 * int), subtitles on or off (subtitles), and the theme entry that opens the style selector.
 */
public class FragmentSettings extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // The list keeps strings, but the video list reads sort_type as an int, so the list does
        // not persist itself: it shows the stored int and its listener writes the new one.
        ListPreference sortPreference = (ListPreference) findPreference("sort_type");
        // getInt throws ClassCastException if sort_type was ever stored as a string.
        sortPreference.setValue(String.valueOf(getPreferenceManager().getSharedPreferences().getInt("sort_type", 3)));
        sortPreference.setOnPreferenceChangeListener(new SortTypeChangeListener());
    }
}
