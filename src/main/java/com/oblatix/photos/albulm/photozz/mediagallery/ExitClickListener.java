package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import com.oblatix.photos.albulm.playback.ThemeUtils;

class ExitClickListener implements View.OnClickListener {
    final Photos_Activity activity;

    ExitClickListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // The settings call runs before finish, while this activity can still serve as its
        // context.
        ThemeUtils.openVideoSettings(this.activity);
        this.activity.drawerLayout.a(8388611);
        this.activity.finish();
    }
}
