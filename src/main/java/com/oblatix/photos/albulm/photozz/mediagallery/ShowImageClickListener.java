/*
 * Returns from the drawing screen to ShowImageActivity with a fade. DrawingActivity is finished so
 * it leaves the back stack.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

import com.oblatix.photos.albulm.R;

final class ShowImageClickListener implements View.OnClickListener {
    final DrawingActivity activity;

    ShowImageClickListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ShowImageActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Called after finish; it still applies the fade to this switch.
        this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
