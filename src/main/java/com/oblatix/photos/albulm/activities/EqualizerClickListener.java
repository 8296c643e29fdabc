package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the device's audio-effect panel when some app offers one.
 */
class EqualizerClickListener implements View.OnClickListener {

    final HouseVideoPlayer activity;

    EqualizerClickListener(HouseVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 100);
        } else {
            Toast.makeText(activity.getApplicationContext(), "No Equilizer found on this Device", Toast.LENGTH_SHORT).show();
        }
    }
}
