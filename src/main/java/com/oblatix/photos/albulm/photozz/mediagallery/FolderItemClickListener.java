/*
 * Handles taps in two grids, and each constructor sets one of the two activity fields. When built
 * from Foldergrid_Activity, a tap stores the folder position in SharedData.selectedIndex and opens
 * Photos_Activity. When built from Photos_Activity, the tap picks a file in the folder at
 * selectedFolderIndex. In pick mode it stores that file's path in Foldergrid_Activity.exportPath
 * and finishes; otherwise it launches the image picker at that position.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.ImagePickerBuilder;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final Photos_Activity activity;
    /**
     * Null when built from Photos_Activity; onItemClick checks it to choose the branch.
     */
    Foldergrid_Activity gridActivity;

    FolderItemClickListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    /**
     * Folder tap on the main grid: the folder index reaches Photos_Activity through
     * SharedData.selectedIndex.
     */
    FolderItemClickListener(Foldergrid_Activity foldergrid_Activity) {
        this.activity = null;
        this.gridActivity = foldergrid_Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        if (this.gridActivity != null) {
            SharedData.selectedIndex = pos;
            this.gridActivity.startActivity(new Intent(this.gridActivity, Photos_Activity.class));
            this.gridActivity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            // In pick mode the grid stays below, so its onResume hands the chosen image back.
            if (!Foldergrid_Activity.pickMode) {
                this.gridActivity.finish();
            }
            return;
        }
        // The folder comes from activity.selectedFolderIndex, not from pos; pos only indexes files
        // inside that folder.
        Log.e("path", ":" + Photos_Activity.folderAdapter.folders.get(this.activity.selectedFolderIndex).getFiles().get(pos));
        if (Foldergrid_Activity.pickMode) {
            try {
                // The cast expects String paths. Any exception in this block is swallowed, and
                // exportPath is left unchanged if the cast fails.
                Foldergrid_Activity.exportPath = (String) Photos_Activity.folderAdapter.folders.get(this.activity.selectedFolderIndex).getFiles().get(pos);
                // finishAfterTransition exists only from API 21, so older devices fall back to a
                // plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.activity.finishAfterTransition();
                } else {
                    this.activity.finish();
                }
            } catch (Exception e) {
            }
        } else {
            // pos goes to setPosition unchanged. For example, tapping the third tile gives pos 2,
            // so the picker starts at index 2 of savedPaths.
            ImagePickerBuilder builder = ImagePickerBuilder.create(this.activity, this.activity.savedPaths);
            builder.setTitle("Media Gallery");
            builder.setColor(R.color.white);
            builder.setPlaceholder(R.drawable.media_gallery_placeholder);
            builder.setPosition(pos);
            builder.start();
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        }
    }
}
