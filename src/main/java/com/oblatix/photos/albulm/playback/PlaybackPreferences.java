/*
 * Thin wrapper over the private SharedPreferences file named PlaybackPreferences. Each getInstance
 * builds a new wrapper, and setThemeChanged writes the theme_changed flag.
 */
package com.oblatix.photos.albulm.playback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Playback flags kept in their own preferences file. Android caches the file, so each
 * getInstance just wraps it for the given context.
 */
public class PlaybackPreferences {
    private final SharedPreferences prefs;

    private PlaybackPreferences(Context context) {
        prefs = context.getSharedPreferences("PlaybackPreferences", Context.MODE_PRIVATE);
    }

    public static PlaybackPreferences getInstance(Context context) {
        return new PlaybackPreferences(context);
    }

    /**
     * Set when the user picks a theme, so the player screens know to restyle.
     */
    public void setThemeChanged(boolean changed) {
        // apply updates memory now and writes to disk in the background, so the value can be read
        // at once even before it is saved.
        prefs.edit().putBoolean("theme_changed", changed).apply();
    }
}
