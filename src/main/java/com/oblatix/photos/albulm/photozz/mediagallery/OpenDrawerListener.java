package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

/**
 * Click handler bound to a Photos_Activity; a click passes the start edge to drawerLayout.g.
 */
class OpenDrawerListener implements View.OnClickListener {
    final Photos_Activity activity;

    OpenDrawerListener(Photos_Activity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        // 8388611 is Gravity.START
        this.activity.drawerLayout.openDrawer(8388611);
    }
}
