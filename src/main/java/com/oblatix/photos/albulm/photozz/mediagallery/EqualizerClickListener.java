package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblatix.photos.albulm.R;

class EqualizerClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    EqualizerClickListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // This is an implicit intent for the system audio-effect panel. If no app handles it,
        // ActivityNotFoundException is thrown and not caught.
        Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
        // The result comes back under request code 100.
        this.activity.startActivityForResult(intent, 100);
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).closeDrawer(8388611);
    }
}
