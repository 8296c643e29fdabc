package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.core.view.GravityCompat;

class DrawerResetListener implements View.OnClickListener {
    final Photos_Activity activity;

    DrawerResetListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // Asks for camera permission first, then passes the start edge to drawerLayout.closeDrawer.
        this.activity.requestCameraPermission();
        this.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
