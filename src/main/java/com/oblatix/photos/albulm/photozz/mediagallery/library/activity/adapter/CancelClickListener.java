/*
 * Dialog button handler that cancels its dialog when pressed, whichever button index it gets.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final MenuItemClickListener owner;

    CancelClickListener(MenuItemClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
