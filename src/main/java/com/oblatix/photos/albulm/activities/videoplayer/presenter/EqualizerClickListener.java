package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

class EqualizerClickListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    EqualizerClickListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // System audio effect panel action. Request code 100 identifies its result in the
        // activity's onActivityResult.
        Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
        activity.startActivityForResult(intent, 100);
        activity.drawer.closeDrawer(Gravity.START);
    }
}
