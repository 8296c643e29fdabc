package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

class EqualizerClickListener implements View.OnClickListener {
    final Photos_Activity activity;

    EqualizerClickListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // This is an implicit intent for the system audio-effect panel. If no app handles it,
        // ActivityNotFoundException is thrown and not caught.
        Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
        // The result comes back under request code 100.
        this.activity.startActivityForResult(intent, 100);
        this.activity.drawerLayout.a(8388611);
    }
}
