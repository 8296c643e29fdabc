/*
 * Click handler for the interstitial's ad image; it reads the activity's current ad id and link
 * when the click happens.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Reports a click ("1") on the shown ad, then opens its link.
 */
class AdImageClickListener implements View.OnClickListener {
    final InterstitialAd activity;

    AdImageClickListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View view) {
        // Reported before the link is opened, so the click is queued even when no app can show the
        // link.
        this.activity.reportAd(this.activity.adId, "1");
        // A bad URI, or no app able to handle it, is silently ignored.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adUrl)));
        } catch (Exception unused) {
        }
    }
}
