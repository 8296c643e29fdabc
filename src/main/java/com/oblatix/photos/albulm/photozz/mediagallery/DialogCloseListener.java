/*
 * Click handler that dismisses the dialog held by its ShowDialogClickListener, whose dialog field
 * must be set before any click arrives.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ShowDialogClickListener dialogOwner;

    DialogCloseListener(ShowDialogClickListener showDialogClickListener) {
        this.dialogOwner = showDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        this.dialogOwner.dialog.dismiss();
    }
}
