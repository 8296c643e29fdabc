/*
 * Dexter calls one of three callbacks once the camera request resolves. Each callback acts on the
 * Foldergrid_Activity passed in, either calling its launchCamera or showing a toast in its
 * context.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Camera permission callback: a grant opens the camera through launchCamera, a denial shows a
 * short toast.
 */
class FolderGridCameraPermissionListener implements PermissionListener {
    /**
     * The activity whose launchCamera runs on a grant and whose context hosts the denial toast.
     */
    final Foldergrid_Activity activity;

    FolderGridCameraPermissionListener(Foldergrid_Activity activity) {
        this.activity = activity;
    }

    void showPermissionDeniedToast() {
        Toast.makeText(this.activity, "You must accept camera permission", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        showPermissionDeniedToast();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        this.activity.launchCamera();
    }

    /**
     * No rationale is shown; the request is continued, so the system asks again.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Dexter does not move on until the token is continued or cancelled, so without this call
        // the request would stay waiting.
        permissionToken.continuePermissionRequest();
    }
}
