/*
 * Pinch listener that multiplies the stored scale by each detector step, clamps the result and
 * applies it to both axes of the player's video surface. The player view's own layout is left
 * untouched.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch zoom of the video picture, from 1x (as laid out) to 4x.
 */
class ScaleHelper extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final Videoplay_Activity activity;
    float scale = 1;

    ScaleHelper(Videoplay_Activity activity) {
        this.activity = activity;
    }

    void setScale(float scale) {
        // Example: a scale of 3.5 times a step of 1.5 gives 5.25, which is stored as 4.
        this.scale = Math.max(1, Math.min(scale, 4));
        View surface = activity.playerView.getVideoSurfaceView();
        surface.setScaleX(this.scale);
        surface.setScaleY(this.scale);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        setScale(scale * detector.getScaleFactor());
        return true;
    }
}
