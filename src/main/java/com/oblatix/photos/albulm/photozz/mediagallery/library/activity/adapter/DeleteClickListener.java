/*
 * Confirm handler for deleting one image. It removes the file from disk and, only if that
 * succeeds, asks the system to rescan, deletes the matching media-store row by id, and drops the
 * entry from the pager's path list so the page disappears. It reaches the pager through the menu
 * listener and its popup listener. It uses the page position captured when the popup was opened.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener{
    final MenuItemClickListener owner;
    final String filePath;
    final int mediaId;

    DeleteClickListener(MenuItemClickListener owner, String filePath, int mediaId) {
        this.owner = owner;
        this.filePath = filePath;
        this.mediaId = mediaId;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(filePath);
        // If delete returns false (missing file, no permission), nothing else runs and no message
        // is shown.
        boolean deleted = file.delete();
        if(deleted){
            // From KitKat on, only this one file is scanned; older versions broadcast a
            // media-mounted intent for the whole external storage directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                MediaScannerConnection.scanFile(owner.owner.pager.activity, new String[]
                                {filePath}, null, null);
            else
                owner.owner.pager.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            // mediaId is the id looked up when the menu item was chosen; when no row matched, it
            // is 0.
            owner.owner.pager.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.MediaColumns._ID + "=" +mediaId , null);
            // Removal by the captured position shifts later paths down by one; the adapter's
            // getItemPosition makes the pager rebuild its pages on the notify.
            owner.owner.pager.paths.remove(owner.owner.position);
            owner.owner.pager.notifyDataSetChanged();
            owner.owner.pager.notifyDataSetChanged();
        }
    }
}
