/*
 * Listens to the stroke-width seek bar. Each progress value, cast to float, becomes the draw
 * view's stroke width and the width preview circle's radius.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.widget.SeekBar;

import com.oblatix.photos.albulm.ViewIds;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.CircleView;
import com.oblatix.photos.albulm.photozz.mediagallery.widget.DrawView;

public final class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawingActivity activity;

    WidthSeekListener(DrawingActivity drawingActivity) {
        this.activity = drawingActivity;
    }

    /**
     * Width and radius get the same number: progress 12 gives stroke width 12 and radius 12. The
     * fromUser flag is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ((DrawView) this.activity.findCachedViewById(ViewIds.draw_view)).setStrokeWidth((float) i);
        ((CircleView) this.activity.findCachedViewById(ViewIds.circle_view_width)).setCircleRadius((float) i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
