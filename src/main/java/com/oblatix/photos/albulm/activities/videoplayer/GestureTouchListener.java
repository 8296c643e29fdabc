/*
 * Forwards touches on a view to a gesture detector. An event the detector does not consume is
 * still checked for a finger lift, which is reported to the activity.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    final Videoplay_Activity activity;

    final GestureDetector detector;

    GestureTouchListener(Videoplay_Activity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector.onTouchEvent(event))
            return true;
        // ACTION_MASK strips the pointer index bits so that only the action itself is compared.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            activity.onTouchReleased();
        }
        // Returning false leaves unconsumed events, including the lift, to other handling on the
        // view.
        return false;
    }
}
