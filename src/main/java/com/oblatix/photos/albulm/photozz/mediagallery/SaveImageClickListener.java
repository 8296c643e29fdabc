package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    SaveImageClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Locked only around the execute call, and unlocked again as soon as execute returns.
        this.activity.stickerView.setLocked(true);
        this.activity.new SaveImageTask().execute(new Void[0]);
        this.activity.stickerView.setLocked(false);
    }
}
