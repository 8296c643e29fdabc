/*
 * Finishes the interstitial activity on any click of the view it is set on; no ad event is posted.
 */
package com.oblatix.photos.albulm.activities;

import android.view.View;

class InterstitialCloseListener implements View.OnClickListener {
    final InterstitialAd activity;

    InterstitialCloseListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
