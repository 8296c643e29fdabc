/*
 * Glide listener that attaches zoom and tap handling to a page's image view once its picture has
 * loaded. Returning false from both callbacks lets Glide itself set the drawable or handle the
 * failure.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

class PagerImageLoadListener implements RequestListener<Drawable> {
    final MediaPagerAdapter mediaPager;

    PagerImageLoadListener(MediaPagerAdapter mediaPager) {
        this.mediaPager = mediaPager;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure no attacher is made, so that page gets no zoom or tap toggle.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The cast holds because the request was started with into(ImageView), whose target is an
        // ImageViewTarget.
        mediaPager.attachPhotoView(((ImageViewTarget<?>) target).getView());
        return false;
    }
}
