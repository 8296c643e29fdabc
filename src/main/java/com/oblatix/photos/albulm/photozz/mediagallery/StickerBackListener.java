/*
 * Routes a tap to StickerActivity.onBackPressed, the method the device back key also calls.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class StickerBackListener implements View.OnClickListener {
    final StickerActivity activity;

    StickerBackListener(StickerActivity stickerActivity) {
        this.activity = stickerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
