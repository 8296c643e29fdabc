/*
 * Click handler that starts AdWallActivity from the video player activity it holds, which serves
 * both as the intent's context and as the launcher.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.content.Intent;
import android.view.View;

import com.oblatix.photos.albulm.activities.AdWallActivity;

class AdWallClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    AdWallClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AdWallActivity.class));
    }
}
