/*
 * Click handler that sends a tap to the trending screen's own back handling, so both take the same
 * path.
 */
package com.oblatix.photos.albulm.activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final TrendingVideo_Activity activity;

    BackButtonListener(final TrendingVideo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
