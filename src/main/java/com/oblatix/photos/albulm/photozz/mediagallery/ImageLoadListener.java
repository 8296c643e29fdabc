package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Only the success callback hides the progress bar, so after a failed load it stays visible. Both
 * callbacks return false.
 */
class ImageLoadListener implements c.c.a.e.e_2<Drawable> {
    final StickerListAdapter adapter;
    final StickerListAdapter.StickerViewHolder holder;

    ImageLoadListener(StickerListAdapter adapter, StickerListAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(com.bumptech.glide.load.b.B exception, Object model, c.c.a.e.a.h_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, c.c.a.e.a.h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
