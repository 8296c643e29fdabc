/*
 * An AdListener bound to the ShowImageActivity given at construction; every ad callback keeps
 * AdListener's own behaviour.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import com.google.android.gms.ads.AdListener;

/**
 * The editor's interstitial: it is shown after a save, if loaded; a failed load is ignored.
 */
class InterstitialAdListener extends AdListener {
    final ShowImageActivity activity;

    InterstitialAdListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }
}
