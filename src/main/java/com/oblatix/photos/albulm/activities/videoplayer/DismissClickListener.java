/*
 * Closes the given custom dialog when the view it is set on is clicked, and leaves the video
 * player activity running.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final Videoplay_Activity activity;

    final com.oblatix.photos.albulm.dialog.CustomDialog dialog;

    DismissClickListener(Videoplay_Activity activity, com.oblatix.photos.albulm.dialog.CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
