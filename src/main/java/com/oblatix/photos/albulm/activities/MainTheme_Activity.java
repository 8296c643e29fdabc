/*
 * Base for themed activities: it extends the theme-engine activity and sends the hardware volume
 * keys to the music stream while the activity is in front.
 */
package com.oblatix.photos.albulm.activities;

import android.media.AudioManager;
import android.os.Bundle;

import com.afollestad.appthemeengine.ATEActivity;

public class MainTheme_Activity extends ATEActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
