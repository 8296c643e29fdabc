/*
 * Makes blue the drawing colour. The colour resource is resolved once and pushed to the draw view
 * and to both the opacity and the width preview circles. The blue swatch image and the activity
 * then go to the static DrawingActivity.selectColorView.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.ViewIds;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.CircleView;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.DrawView;

final class BlueColorListener implements View.OnClickListener {
    final DrawingActivity activity;

    BlueColorListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Resolved with a null theme, so theme attributes play no part in the value.
        int color = ResourcesCompat.getColor(this.activity.getResources(), R.color.color_blue, null);
        ((DrawView) this.activity.findCachedViewById(ViewIds.draw_view)).setColor(color);
        ((CircleView) this.activity.findCachedViewById(ViewIds.circle_view_opacity)).setColor(color);
        ((CircleView) this.activity.findCachedViewById(ViewIds.circle_view_width)).setColor(color);
        DrawingActivity drawingActivity = this.activity;
        ImageView imageView = (ImageView) drawingActivity.findCachedViewById(ViewIds.image_color_blue);
        // The swatch comes from the cached id lookup, not from the view passed to onClick.
        DrawingActivity.selectColorView(drawingActivity, imageView);
    }
}
