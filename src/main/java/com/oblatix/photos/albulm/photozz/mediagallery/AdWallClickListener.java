/*
 * Opens AdWallActivity from whichever activity this handler was built with. The caller is not
 * finished, so it stays on the back stack beneath the new screen.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatix.photos.albulm.activities.AdWallActivity;

class AdWallClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    AdWallClickListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AdWallActivity.class);
        this.activity.startActivity(intent);
    }
}
