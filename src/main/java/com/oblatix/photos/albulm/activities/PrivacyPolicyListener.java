/*
 * Click handler that opens AdUrls.privacyUrl with a view intent, reading the field when the click
 * happens.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ad server's privacy policy in the browser.
 */
class PrivacyPolicyListener implements View.OnClickListener {
    final InterstitialAd activity;

    PrivacyPolicyListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View view) {
        // A missing browser or a bad address throws; the exception is swallowed, so the click then
        // does nothing.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdUrls.privacyUrl)));
        } catch (Exception unused) {
        }
    }
}
