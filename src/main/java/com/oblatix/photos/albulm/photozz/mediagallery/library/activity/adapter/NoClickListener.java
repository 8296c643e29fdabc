/*
 * Handler for the delete dialog's NO button: it cancels the dialog, so nothing is deleted; the
 * button index is ignored.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener{
    final MenuItemClickListener owner;

    NoClickListener(MenuItemClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
