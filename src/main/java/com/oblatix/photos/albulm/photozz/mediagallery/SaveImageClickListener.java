package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    SaveImageClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Locked around the execute call, whose onPreExecute captures the frame, and unlocked again
        // as soon as execute returns.
        this.activity.stickerView.setLocked(true);
        this.activity.new SaveImageTask().execute(new Void[0]);
        this.activity.stickerView.setLocked(false);
    }
}
