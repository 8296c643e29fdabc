/*
 * Click handler that dismisses the dialog held by its ShowDialogClickListener, then asks the
 * owner's activity to use fade-in and fade-out animations for its pending transition.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import com.oblatix.photos.albulm.R;

class DialogCloseTransitionListener implements View.OnClickListener {
    final ShowDialogClickListener dialogOwner;

    DialogCloseTransitionListener(ShowDialogClickListener showDialogClickListener) {
        this.dialogOwner = showDialogClickListener;
    }

    @Override
    public void onClick(View view) {
        this.dialogOwner.dialog.dismiss();
        this.dialogOwner.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
