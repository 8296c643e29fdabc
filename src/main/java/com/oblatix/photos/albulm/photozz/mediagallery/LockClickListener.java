/*
 * Locks the sticker view of ShowImageActivity on each tap; this handler never unlocks it.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class LockClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    LockClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stickerView.setLocked(true);
    }
}
