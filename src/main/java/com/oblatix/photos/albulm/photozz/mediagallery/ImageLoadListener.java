package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Only the success callback hides the progress bar, so after a failed load it stays visible. Both
 * callbacks return false.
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
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
