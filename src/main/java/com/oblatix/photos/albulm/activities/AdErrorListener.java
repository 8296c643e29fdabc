/*
 * Error callback of the interstitial's event post. It writes the Volley error's message to the
 * debug log and does nothing else, so a failed post is neither retried nor shown to the user.
 */
package com.oblatix.photos.albulm.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed event post; the ad stays on screen.
 */
class AdErrorListener implements Response.ErrorListener {
    final InterstitialAd activity;

    AdErrorListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("zxcc", "Error While getting Interstitial Response: " + error.getMessage());
    }
}
