/*
 * Listens to the drawing screen's opacity seek bar. Each progress change is passed, as a raw
 * value, to setAlpha on the draw view and on the opacity preview circle.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.widget.SeekBar;

import com.oblatix.photos.albulm.ViewIds;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.CircleView;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.DrawView;

public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawingActivity activity;

    OpacitySeekListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    /**
     * The fromUser flag is ignored, so programmatic progress changes update the alpha just as
     * drags do; the value is not scaled.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ((DrawView) this.activity.findCachedViewById(ViewIds.draw_view)).setAlpha(i);
        ((CircleView) this.activity.findCachedViewById(ViewIds.circle_view_opacity)).setAlpha(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
