/*
 * Forwards a thumbnail click to the adapter's OnItemClickListener with the holder's position read
 * at click time, so it follows moved items; it can be NO_POSITION (-1).
 */
package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ThumbnailAdapter adapter;
    final ThumbnailAdapter.ThumbnailHolder holder;

    ItemClickListener(ThumbnailAdapter adapter, ThumbnailAdapter.ThumbnailHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(holder.getAdapterPosition());
    }
}
