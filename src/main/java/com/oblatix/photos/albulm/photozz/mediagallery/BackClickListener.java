/*
 * Routes a tap to ShowImageActivity.onBackPressed, the same method the device back key invokes, so
 * both take one path.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    BackClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
