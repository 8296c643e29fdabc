/*
 * Click handler that opens Foldergrid_Activity's drawer from the start edge, which is the left in
 * left-to-right layouts and the right in right-to-left ones.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

import androidx.core.view.GravityCompat;

class DrawerOpenListener implements View.OnClickListener {
    final Foldergrid_Activity activity;

    DrawerOpenListener(Foldergrid_Activity foldergrid_Activity) {
        this.activity = foldergrid_Activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
