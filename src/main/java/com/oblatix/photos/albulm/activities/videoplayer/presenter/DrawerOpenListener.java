/*
 * Click handler that opens the activity's navigation drawer from the start edge, which is the left
 * in left-to-right layouts and the right in right-to-left ones.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.view.Gravity;
import android.view.View;

class DrawerOpenListener implements android.view.View.OnClickListener {
    final VideoPlayerMain_Activity activity;

    DrawerOpenListener(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawer.openDrawer(Gravity.START);
    }
}
