/*
 * Each click moves Videoplay_Activity's resize mode index on through four states, 0 to 3. It shows
 * the state's name in a toast and sets the matching resize mode on the player view.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

class ResizeModeClickListener implements View.OnClickListener {

    final Videoplay_Activity activity;

    ResizeModeClickListener(Videoplay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.resizeModeIndex++;

        // Wraps after the last state: index 3 becomes 4 and is reset to 0, so clicks cycle 0, 1,
        // 2, 3, 0.
        if (activity.resizeModeIndex > 3) {

            activity.resizeModeIndex = 0;

        }

        if (activity.resizeModeIndex == 0) {

            Toast.makeText(activity.getApplicationContext(), "DEFAULT", Toast.LENGTH_SHORT).show();

            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            // Only the default state also resets the scale helper to 1, which undoes any earlier
            // zoom. State 1 uses the same fit mode but leaves the scale unchanged.
            activity.scaleHelper.setScale(1);

        } else if (activity.resizeModeIndex == 1) {

            Toast.makeText(activity.getApplicationContext(), "FIT TO CENTER", Toast.LENGTH_SHORT).show();

            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        } else if (activity.resizeModeIndex == 2) {

            Toast.makeText(activity.getApplicationContext(), "FILL", Toast.LENGTH_SHORT).show();

            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        } else if (activity.resizeModeIndex == 3) {

            Toast.makeText(activity.getApplicationContext(), "CENTRE CROP", Toast.LENGTH_SHORT).show();

            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        }

    }

}
