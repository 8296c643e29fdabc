/*
 * Each tap first wires the activity's close and done buttons to listeners built from this object,
 * then shows the dialog.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the ad dialog built in Foldergrid_Activity.onCreate. Its close and done buttons dismiss it.
 */
class ShowDialogClickListener implements View.OnClickListener {
    final Foldergrid_Activity activity;
    final AlertDialog dialog;

    ShowDialogClickListener(Foldergrid_Activity foldergrid_Activity, AlertDialog alertDialog) {
        this.activity = foldergrid_Activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // The listeners are set before show, so the buttons respond from the moment the dialog
        // appears; every tap installs fresh ones over the last.
        this.activity.closeButton.setOnClickListener(new DialogCloseListener(this));
        this.activity.doneButton.setOnClickListener(new DialogCloseTransitionListener(this));
        this.dialog.show();
    }
}
