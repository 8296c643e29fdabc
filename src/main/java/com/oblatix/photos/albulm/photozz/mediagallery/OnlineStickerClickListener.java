/*
 * Click handler for one StickerListAdapter cell: it remembers the cell's position and, on a tap,
 * starts the adapter's DownloadStickerTask on the sticker at that position.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.view.View;

class OnlineStickerClickListener implements View.OnClickListener {
    final StickerListAdapter adapter;
    final int position;

    OnlineStickerClickListener(StickerListAdapter stickerListAdapter, int i) {
        this.adapter = stickerListAdapter;
        this.position = i;
    }

    /**
     * The sticker name must be a full URL, because the task opens it with new URL; it is also
     * stored in stickerPath.
     */
    @Override
    public void onClick(View view) {
        SharedData.stickerPath = this.adapter.stickers.get(this.position).getName();
        // DownloadStickerTask is an inner class of the adapter, so it is created through this
        // adapter instance.
        this.adapter.new DownloadStickerTask().execute(new String[]{SharedData.stickerPath});
    }
}
