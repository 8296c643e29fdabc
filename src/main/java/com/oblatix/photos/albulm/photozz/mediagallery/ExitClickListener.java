/*
 * Drawer item handler. It calls ThemeUtils.openVideoSettings, closes the start-edge drawer, and
 * then finishes the activity.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.playback.ThemeUtils;

class ExitClickListener implements View.OnClickListener {
    final AppCompatActivity activity;

    ExitClickListener(AppCompatActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        ThemeUtils.openVideoSettings(this.activity);
        ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        this.activity.finish();
    }
}
