/*
 * Passes the current photo to the editor through SharedData rather than the Intent, which carries
 * no extras. So SharedData.imageUri must be set before startActivity.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oblatix.photos.albulm.photozz.mediagallery.SharedData;
import com.oblatix.photos.albulm.photozz.mediagallery.ShowImageActivity;

import java.io.File;

/**
 * The viewer's bottom image: opens the shown photo in the editor.
 */
class EditImageClickListener implements View.OnClickListener {
    final MediaGallery_Activity activity;

    EditImageClickListener(MediaGallery_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pager's page number indexes paths directly, so pages and paths must stay in the same
        // order.
        String path = this.activity.paths.get(this.activity.pager.getCurrentItem());
        SharedData.imageUri = Uri.fromFile(new File(path));
        this.activity.startActivity(new Intent(this.activity, ShowImageActivity.class));
    }
}
