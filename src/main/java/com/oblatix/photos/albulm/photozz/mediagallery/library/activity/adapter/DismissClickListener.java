/*
 * Click handler for the properties dialog's OK button; it dismisses whatever dialog the pager
 * currently holds in its dialog field.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final MenuItemClickListener owner;

    DismissClickListener(MenuItemClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.owner.pager.dialog.dismiss();
    }
}
