/*
 * Receives the outcome of a single camera permission request made for Photos_Activity. A grant
 * goes straight to openCamera, a denial shows a short toast, and a rationale prompt is answered by
 * continuing the request.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Keeps a reference to the activity for as long as the permission request holds this listener.
 */
class CameraPermissionListener implements PermissionListener {
    final Photos_Activity activity;

    CameraPermissionListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    void showPermissionToast() {
        Toast.makeText(this.activity, "You must accept camera permission", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // Runs on each grant callback; opening the camera depends on that callback alone.
        this.activity.openCamera();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // The denial response is not inspected, so a one-off denial and a permanent denial produce
        // the same toast.
        showPermissionToast();
    }

    /**
     * The request is continued without a rationale, so the system asks again.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }
}
