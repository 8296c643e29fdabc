/*
 * Glide listener attached to the interstitial's ad image load; it is built with the interstitial's
 * load task.
 */
package com.oblatix.photos.albulm.activities;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Both callbacks return false so Glide shows the image or the error drawable itself.
 */
class ImageLoadListener implements RequestListener<Drawable> {
    final InterstitialAd.InterstitialAdLoadTask task;

    ImageLoadListener(InterstitialAd.InterstitialAdLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on to its error drawable; true would mean the listener had
        // set the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
