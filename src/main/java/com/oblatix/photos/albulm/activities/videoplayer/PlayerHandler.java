/*
 * Handles two kinds of messages for Videoplay_Activity on the looper it is given: performing a
 * pending seek and hiding the overlay boxes.
 */
package com.oblatix.photos.albulm.activities.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblatix.photos.albulm.R;

class PlayerHandler extends Handler {

    final Videoplay_Activity activity;

    PlayerHandler(Videoplay_Activity activity, Looper looper) {

        // handleMessage runs on the thread that owns the looper passed in here.
        super(looper);

        this.activity = activity;

    }

    @Override

    public void handleMessage(Message msg) {

        // Messages with any other what value are ignored.
        switch (msg.what) {

            case Videoplay_Activity.HANDLER_SEEK:

                // A negative seekPosition means no seek is pending. Resetting it to -1 after
                // seeking makes a repeated HANDLER_SEEK message do nothing. For example, 5000
                // seeks once to 5000 and then becomes -1.
                if (activity.seekPosition >= 0) {

                    activity.playerView.getPlayer().seekTo((int) activity.seekPosition);

                    activity.seekPosition = -1;

                }

                break;

            case Videoplay_Activity.HANDLER_HIDE_BOXES:

                // HANDLER_HIDE_BOXES hides all four overlay boxes in turn. Each id() call selects
                // the view that the following hide() acts on.
                activity.viewQuery.id(R.id.app_videovolumebox);

                activity.viewQuery.hide();

                activity.viewQuery.id(R.id.app_videobrightnessbox);

                activity.viewQuery.hide();

                activity.viewQuery.id(R.id.app_videofastForwardbox);

                activity.viewQuery.hide();

                activity.viewQuery.id(R.id.app_videoratiobox);

                activity.viewQuery.hide();

                break;

        }

    }

}
