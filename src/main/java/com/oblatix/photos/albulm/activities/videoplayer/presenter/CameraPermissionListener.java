/*
 * Dexter single-permission callback for the camera: a grant calls the activity's openCamera, a
 * denial shows a short toast, and a rationale prompt is answered by continuing the request without
 * showing any explanation.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final VideoPlayerMain_Activity activity;

    CameraPermissionListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Reached only after Dexter reports the permission granted, so openCamera runs with camera
        // access in place.
        activity.openCamera();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        showCameraPermissionMessage();
    }

    /**
     * Shows no rationale and continues the request, so the system asks again.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }

    /**
     * Called only from onPermissionDenied here, and it uses a fixed English string rather than a
     * string resource.
     */
    void showCameraPermissionMessage() {
        Toast.makeText(activity, "You must accept camera permission", Toast.LENGTH_SHORT).show();
    }
}
