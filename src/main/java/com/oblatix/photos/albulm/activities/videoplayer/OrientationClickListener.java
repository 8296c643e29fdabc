/*
 * Switches Videoplay_Activity between portrait and landscape on each click. The new mode is saved
 * through the activity's shared preference editor under "screen", true for portrait and false for
 * landscape.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

class OrientationClickListener implements View.OnClickListener {

    final Videoplay_Activity activity;

    OrientationClickListener(Videoplay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Display display = null;

        if (activity.getSystemService(Context.WINDOW_SERVICE) != null) {

            display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        }

        // Only rotations 0 and 90 request an orientation here; rotations 180 and 270 fall through
        // this switch with no request.
        switch (display.getOrientation()) {

            case Surface.ROTATION_0:

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;

            case Surface.ROTATION_90:

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;

        }

        // This step runs after the switch and its request replaces any request made there, so the
        // isPortraitMode result decides the final orientation. For example, in portrait mode the
        // final request is landscape whatever the rotation was.
        if (activity.isPortraitMode() == true) {

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            activity.prefsEditor.putBoolean("screen", false);

        } else {

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            activity.prefsEditor.putBoolean("screen", true);

        }

        // apply writes the toggled flag in the background; without this call the putBoolean above
        // would not be saved.
        activity.prefsEditor.apply();

    }

}
