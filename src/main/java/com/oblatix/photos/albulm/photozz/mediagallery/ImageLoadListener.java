/*
 * Glide listener tied to one StickerViewHolder. It pairs with StickerListAdapter.onBindViewHolder,
 * which makes the progress bar visible before the load starts.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Both callbacks hide the progress bar, so it stops once the load ends either way. Both return
 * false.
 */
class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final StickerListAdapter adapter;
    final StickerListAdapter.StickerViewHolder holder;

    ImageLoadListener(StickerListAdapter adapter, StickerListAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's usual handling, such as an error drawable,
        // instead of marking it handled here.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable into the row's ImageView; returning true
        // would leave the target untouched.
        return false;
    }
}
