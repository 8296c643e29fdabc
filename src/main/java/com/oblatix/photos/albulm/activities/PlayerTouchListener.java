/*
 * Touch listener for the player view. It routes events to the gesture detector and lets
 * HouseVideoPlayer reset its gesture state when a touch ends without being handled.
 */
package com.oblatix.photos.albulm.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives every touch to the gesture detector first; an up event it did not consume ends the
 * gesture.
 */
class PlayerTouchListener implements View.OnTouchListener {

    final HouseVideoPlayer activity;
    final GestureDetector detector;

    PlayerTouchListener(HouseVideoPlayer activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector.onTouchEvent(event))
            return true;
        // Masking keeps only the action code; when a pointer other than the last one lifts, the
        // action is ACTION_POINTER_UP, which does not reset the state.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            activity.resetGestureState();
        }
        // False leaves the event to the view's own handling.
        return false;
    }
}
