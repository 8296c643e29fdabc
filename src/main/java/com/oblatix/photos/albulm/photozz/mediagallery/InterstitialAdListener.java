package com.oblatix.photos.albulm.photozz.mediagallery;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The editor's interstitial: it is shown after a save, if loaded; a failed load is only logged.
 */
class InterstitialAdListener extends AdListener {
    final ShowImageActivity activity;

    InterstitialAdListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("ShowImageActivity", "interstitial not loaded: " + errorCode);
    }
}
