/*
 * Confirm handler for renaming an image. It builds the target from the same folder, the typed name
 * and the kept extension, and refuses if that file already exists. It then renames the file on
 * disk, rewrites the media-store row, and passes the old and new paths to a scan. The typed text
 * is read only when YES is pressed.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;

import java.io.File;

class RenameClickListener implements DialogInterface.OnClickListener{
    final MenuItemClickListener owner;
    final String filePath;
    final String oldName;
    final EditText nameEditText;
    final String extension;
    final int mediaId;

    RenameClickListener(MenuItemClickListener owner, String filePath, String oldName, EditText nameEditText, String extension, int mediaId) {
        this.owner = owner;
        this.filePath = filePath;
        this.oldName = oldName;
        this.nameEditText = nameEditText;
        this.extension = extension;
        this.mediaId = mediaId;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(filePath);
        // Example: /sdcard/DCIM/a.jpg with b typed gives /sdcard/DCIM/b.jpg; leaving the name
        // unchanged gives the same file, which exists, so it is refused.
        File to = new File(file.getParent(), nameEditText.getText().toString() + extension);
        // The existence check comes first, so renameTo never replaces another file.
        if(to.exists()){
            Toast.makeText(owner.owner.pager.activity, "Same File Exists", Toast.LENGTH_LONG).show();
        } else{
            String fileName = nameEditText.getText().toString() + extension;
            // A failed rename leaves the media store as it was and says so.
            if (!file.renameTo(to)) {
                Toast.makeText(owner.owner.pager.activity, "File could not be renamed", Toast.LENGTH_LONG).show();
                return;
            }
            String toString = to.toString();
            // The row with the id looked up when the menu was used gets the new path and name;
            // with id 0 this matches only a row whose _ID is 0.
            owner.owner.pager.updateMediaStore(mediaId, toString, fileName);
            // The old path is scanned first and the new one second, one call each.
            MediaGallery_Activity.scanFiles(owner.owner.pager.activity,new String[]{file.getAbsolutePath()});
            MediaGallery_Activity.scanFiles(owner.owner.pager.activity,new String[]{to.getAbsolutePath()});
        }
    }
}
