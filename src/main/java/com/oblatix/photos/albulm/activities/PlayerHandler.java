/*
 * Handler bound to the given looper that the player posts messages to. Its two message codes
 * either apply a pending seek to the player or hide the overlay boxes. It reads and clears the
 * activity's seekTarget field, so the seek runs on the handler's thread after the gesture that set
 * it. Other codes are ignored.
 */
package com.oblatix.photos.albulm.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblatix.photos.albulm.R;

/**
 * Runs deferred work of a finished gesture on the player screen, chosen by the message code.
 */
class PlayerHandler extends Handler {

    final HouseVideoPlayer activity;

    PlayerHandler(HouseVideoPlayer activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HouseVideoPlayer.HANDLER_SEEK:
                // A negative seekTarget means no seek is pending; it is cleared once applied.
                if (activity.seekTarget >= 0) {
                    activity.playerView.getPlayer().seekTo(activity.seekTarget);
                    activity.seekTarget = -1;
                }
                break;
            case HouseVideoPlayer.HANDLER_HIDE_BOXES:
                // Hides the four overlay boxes.
                HouseVideoPlayer.OverlayController overlay = activity.new OverlayController(activity);
                overlay.selectView(R.id.app_videovolumebox).hide();
                overlay.selectView(R.id.app_videobrightnessbox).hide();
                overlay.selectView(R.id.app_videofastForwardbox).hide();
                overlay.selectView(R.id.app_videoratiobox).hide();
                break;
        }
    }
}
