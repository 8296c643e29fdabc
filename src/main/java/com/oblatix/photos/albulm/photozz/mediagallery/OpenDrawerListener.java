package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * Click handler bound to a Photos_Activity; a click passes the start edge to
 * drawerLayout.openDrawer.
 */
class OpenDrawerListener implements View.OnClickListener {
    final Photos_Activity activity;

    OpenDrawerListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
