/*
 * Links the interstitial's loading dialog to its load task: cancelling the dialog, for example
 * with the back key, passes a cancel on to the task with true as its argument.
 */
package com.oblatix.photos.albulm.activities;

import android.content.DialogInterface;

/**
 * A cancelled loading dialog stops the ad task.
 */
class TaskCancelListener implements DialogInterface.OnCancelListener {
    final InterstitialAd.InterstitialAdLoadTask task;

    TaskCancelListener(InterstitialAd.InterstitialAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.task.cancel(true);
    }
}
