/*
 * A dialog button listener that finishes the Videoplay_Activity it holds, whichever button was
 * pressed.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.content.DialogInterface;

class FinishButtonListener implements DialogInterface.OnClickListener {

    final Videoplay_Activity activity;

    FinishButtonListener(Videoplay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
