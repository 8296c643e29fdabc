/*
 * Opens the device's audio effect control panel when the view is clicked, or shows a toast when no
 * installed app offers one.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.Toast;

public class EqualizerClickListener implements View.OnClickListener {

    final Activity activity;

    public EqualizerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);

        // resolveActivity returns null when nothing handles the action, so this check avoids the
        // ActivityNotFoundException that starting the intent would throw.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {

            // The panel's result goes back to the host activity's onActivityResult under request
            // code 100.
            activity.startActivityForResult(intent, 100);

        } else {

            Toast.makeText(activity.getApplicationContext(), "No Equilizer found on this Device", Toast.LENGTH_SHORT).show();

        }

    }

}
