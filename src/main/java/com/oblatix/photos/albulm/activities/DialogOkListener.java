/*
 * Handles the dialog's positive button: it opens VideoPlayerMain_Activity and finishes the
 * trending screen, so back will not return there.
 */
package com.oblatix.photos.albulm.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;

class DialogOkListener implements DialogInterface.OnClickListener  {
    final TrendingVideo_Activity activity;

    DialogOkListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(activity, VideoPlayerMain_Activity.class));
        activity.finish();
    }
}
