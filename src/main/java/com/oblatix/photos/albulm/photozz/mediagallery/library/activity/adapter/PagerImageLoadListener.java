package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.b.B;

/**
 * Load callbacks for a pager image. Nothing is attached on failure; on success the image view gets
 * its tap handling.
 */
class PagerImageLoadListener implements c.c.a.e.e_2<Drawable> {
    final MediaPagerAdapter mediaPager;

    PagerImageLoadListener(MediaPagerAdapter mediaPager) {
        this.mediaPager = mediaPager;
    }
    @Override
    public boolean a(B e, Object model, c.c.a.e.a.h_2<Drawable> target, boolean isFirstResource) {
        return false;
    }
    @Override
    public boolean a(Drawable resource, Object model, c.c.a.e.a.h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The photo view attacher is created only once the image has loaded.
        mediaPager.attachPhotoView();
        return false;
    }
}
