package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblatix.photos.albulm.R;

class EqualizerClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    EqualizerClickListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the system audio-effect panel under request code 100, or shows a toast when no app
        // handles it.
        new com.oblatix.photos.albulm.activities.videoplayer.EqualizerClickListener(this.activity).onClick(v);
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }
}
