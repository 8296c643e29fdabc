/*
 * Click handler for the gallery's camera entry. It hands the work to Foldergrid_Activity's
 * permission request and then closes the drawer at the start edge.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.core.view.GravityCompat;

class CameraClickListener implements View.OnClickListener {
    final Foldergrid_Activity activity;

    CameraClickListener(Foldergrid_Activity foldergrid_Activity) {
        this.activity = foldergrid_Activity;
    }

    @Override
    public void onClick(View view) {
        // Asks for camera permission first (a grant opens the camera), then closes the drawer.
        this.activity.requestCameraPermission();
        this.activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
