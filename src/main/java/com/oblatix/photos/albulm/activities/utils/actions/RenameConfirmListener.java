/*
 * Handles the confirm button of the rename dialog. It builds the new file name from the trimmed
 * edit text plus the kept extension and renames the file inside its current folder. On success it
 * passes the new path and name to the VideoStore under the video's id; a name clash or a failed
 * rename only shows a toast.
 */
package com.oblatix.photos.albulm.activities.utils.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoStore;

import java.io.File;

/**
 * YES button of the rename dialog. The new name is read from the edit text at click time.
 */
class RenameConfirmListener implements DialogInterface.OnClickListener {

    final Context context;
    final String path;
    final EditText nameEditText;
    final String extension;
    final int videoId;
    final VideoStore store;

    RenameConfirmListener(Context context, String path, EditText nameEditText, String extension, int videoId, VideoStore store) {
        this.context = context;
        this.path = path;
        this.nameEditText = nameEditText;
        this.extension = extension;
        this.videoId = videoId;
        this.store = store;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed before the extension is added: "  clip " with ".mp4" gives
        // "clip.mp4".
        String fileName = nameEditText.getText().toString().trim() + extension;
        File file = new File(path);
        File to = new File(file.getParentFile(), fileName);
        // An existing target is refused before renameTo is tried, so no rename onto a taken name
        // is attempted and the store is not touched.
        if (to.exists()) {
            Toast.makeText(context, "Same File Exists", Toast.LENGTH_LONG).show();
        } else if (file.renameTo(to)) {
            // The store row changes only after the rename on disk has succeeded, so row and file
            // stay in step.
            store.updateVideo(videoId, to.getPath(), fileName);
        } else {
            Toast.makeText(context, "Could not rename the video", Toast.LENGTH_SHORT).show();
        }
    }
}
