/*
 * Click handler that starts the activity's camera permission request and then closes its
 * navigation drawer on the start side, which is the left edge in left-to-right layouts.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.Gravity;
import android.view.View;

class DrawerCloseListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    DrawerCloseListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCameraPermission();
        activity.drawer.closeDrawer(Gravity.START);
    }
}
