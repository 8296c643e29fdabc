/*
 * Dialog click listener that deletes a video file from storage and then its entry from VideoStore,
 * using the path and id given when the dialog was built; the button index is not used.
 */
package com.oblatix.photos.albulm.activities.utils.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoStore;

import java.io.File;

/**
 * YES button of the delete confirmation. The row is removed only when the file could be deleted.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final Context context;
    final String path;
    final int videoId;
    final VideoStore store;

    DeleteConfirmListener(Context context, String path, int videoId, VideoStore store) {
        this.context = context;
        this.path = path;
        this.videoId = videoId;
        this.store = store;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // File.delete returns false rather than throwing when the file is missing or cannot be
        // removed.
        if (new File(path).delete()) {
            store.deleteVideo(videoId);
        } else {
            Toast.makeText(context, "Could not delete the video", Toast.LENGTH_SHORT).show();
        }
    }
}
