/*
 * Click handler that sends a tap to the video settings screen's own back handling.
 */
package com.oblatix.photos.albulm.activities;

import android.view.View;

class VideoSettingsBackListener implements View.OnClickListener {
    final VideoSettings_Activity activity;

    VideoSettingsBackListener(final VideoSettings_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
