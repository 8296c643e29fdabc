package com.oblatix.photos.albulm.activities.videoplayer;

import android.content.DialogInterface;

/**
 * Finishes the player activity whichever dialog button was pressed. The id argument is ignored.
 */
class FinishDialogListener implements DialogInterface.OnClickListener {

    final Videoplay_Activity activity;

    FinishDialogListener(Videoplay_Activity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        activity.finish();

    }

}
