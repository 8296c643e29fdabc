package com.oblatix.photos.albulm.activities;

import android.content.DialogInterface;

/**
 * OK on the unsupported-format dialog closes the player.
 */
class UnsupportedFormatDialogListener implements DialogInterface.OnClickListener {

    final HouseVideoPlayer activity;

    UnsupportedFormatDialogListener(HouseVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
