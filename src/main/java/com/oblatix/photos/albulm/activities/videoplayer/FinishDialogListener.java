/*
 * A dialog button listener that finishes the given activity, whichever button id is passed; it
 * works with any Activity, not only the player.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    public FinishDialogListener(Activity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        activity.finish();

    }

}
