/*
 * Converts the list's string value to an int and saves it with apply, which writes to disk
 * asynchronously.
 */
package com.oblatix.photos.albulm.fragment;

import android.preference.Preference;

/**
 * Stores the chosen sort code (0 to 5, see VideoLoader) as an int under sort_type. Returning true
 * lets the list show the new choice.
 */
class SortTypeChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The entry value must parse as an int, or Integer.parseInt throws NumberFormatException.
        preference.getSharedPreferences().edit().putInt("sort_type", Integer.parseInt((String) newValue)).apply();
        return true;
    }
}
