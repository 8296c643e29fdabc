/*
 * Scan callback kept with a ShowImageActivity.SaveImageTask. When MediaScannerConnection finishes,
 * it logs the file path and its content Uri, which is null if the scan failed.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the media scan of a saved image.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ShowImageActivity.SaveImageTask task;

    ScanCompletedListener(ShowImageActivity.SaveImageTask saveImageTask) {
        this.task = saveImageTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
