/*
 * Success callback of the interstitial's event post; the "" + prefix makes a null body log as the
 * text null.
 */
package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;

/**
 * Only logs the body of the interstitial's event post.
 */
class AdResponseListener implements Response.Listener<String> {
    final InterstitialAd activity;

    AdResponseListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onResponse(String response) {
        Log.d("zxcc", "" + response);
    }
}
