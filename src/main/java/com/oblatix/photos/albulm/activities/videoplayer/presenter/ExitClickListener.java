/*
 * Click handler that calls ThemeUtils.openVideoSettings, closes the navigation drawer and then
 * finishes the video player activity.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.Gravity;
import android.view.View;

import com.oblatix.photos.albulm.playback.ThemeUtils;

class ExitClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    ExitClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeUtils.openVideoSettings(activity);
        activity.drawer.closeDrawer(Gravity.START);
        // finish runs last, so the activity is still live when it serves as the context for the
        // settings call.
        activity.finish();
    }
}
