/*
 * Opens a fixed web page with an ACTION_VIEW intent in whatever app handles it.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

class WebsiteClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    WebsiteClickListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri webpage = Uri.parse("https://site.example/home");
            Intent intent = new Intent("android.intent.action.VIEW", webpage);
            // When no app can handle the intent, startActivity throws; the catch only prints the
            // stack trace, so the tap has no visible effect.
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
