/*
 * Click handler for the color dialog's cancel button; it does nothing, so the sample text keeps
 * its current color.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Open_text activity;

    CancelDialogListener(Open_text openTextActivity) {
        this.activity = openTextActivity;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
