/*
 * Glide listener for one ad tile: once the image is ready it hides that tile's progress bar, and
 * on a failure it does nothing, so the bar stays visible. Both callbacks return false, which lets
 * Glide still pass the result to the target's own callbacks.
 */
package com.oblatix.photos.albulm.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class AdImageLoadListener implements RequestListener<Drawable> {
    final AdItemAdapter adapter;
    final AdItemAdapter.AdViewHolder holder;

    AdImageLoadListener(AdItemAdapter adItemAdapter, AdItemAdapter.AdViewHolder adViewHolder) {
        this.adapter = adItemAdapter;
        this.holder = adViewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
