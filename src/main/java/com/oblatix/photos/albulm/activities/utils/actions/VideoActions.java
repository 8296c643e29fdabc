/*
 * Static entry points for the video list's long-press menu. share resolves the file path to a
 * MediaStore content URI and starts a chooser. delete and rename only build confirm dialogs and
 * hand the work to listeners that receive the context, path, MediaStore id and VideoStore. Nothing
 * changes on disk or in the store until the user confirms.
 */
package com.oblatix.photos.albulm.activities.utils.actions;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoStore;

import java.io.File;

/**
 * The long-press actions on a library video: share, delete and rename. Delete and rename ask
 * first, then change the file and its MediaStore row through the store.
 */
public class VideoActions {

    /**
     * Shares the video through its MediaStore content URI, found by its path.
     */
    public static void share(Context context, String path) {
        // The file URI is the fallback when no MediaStore row has this path; the query below
        // replaces it when a row is found.
        Uri uri = Uri.fromFile(new File(path));
        // Looks up the row whose DATA column equals the exact path, asking only for its _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            // Only the first matching row is used; an empty result keeps the file URI.
            if (cursor.moveToFirst())
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            cursor.close();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding its own storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
    }

    /**
     * Asks before deleting; YES removes the file and then the row with this MediaStore id.
     */
    public static void delete(Context context, String path, int videoId, VideoStore store) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want to Delete:\n\n" + path);
        // A null listener just closes the dialog, with nothing changed.
        builder.setNegativeButton("NO", null);
        builder.setPositiveButton("YES", new DeleteConfirmListener(context, path, videoId, store));
        builder.show();
    }

    /**
     * Asks for the new name, filled in with the current one without its extension; YES renames
     * the file in its folder, keeping the extension, and updates the row with this MediaStore id.
     */
    public static void rename(Context context, String name, String path, String extension, int videoId, VideoStore store) {
        // Inflated without a parent because the dialog, not a layout, holds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.video_renaming, null);
        EditText nameEditText = view.findViewById(R.id.rename_edit_text);
        // The edit text itself goes to the listener, which reads it only when YES is pressed, so
        // the user's edits are what gets applied.
        nameEditText.setText(name);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle("Rename");
        builder.setView(view);
        builder.setNegativeButton("CANCEL", null);
        builder.setPositiveButton("YES", new RenameConfirmListener(context, path, nameEditText, extension, videoId, store));
        builder.show();
    }
}
