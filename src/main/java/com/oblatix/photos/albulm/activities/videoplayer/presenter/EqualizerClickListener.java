package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.Gravity;
import android.view.View;

class EqualizerClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    EqualizerClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // System audio effect panel, or a toast when no app handles it. Request code 100
        // identifies its result in the activity's onActivityResult.
        new com.oblatix.photos.albulm.activities.videoplayer.EqualizerClickListener(activity).onClick(v);
        activity.drawer.closeDrawer(Gravity.START);
    }
}
