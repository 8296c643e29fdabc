/*
 * Receives failures of the sticker list request; its handler does nothing, so the grid shows no
 * stickers.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StickerErrorListener implements Response.ErrorListener {
    final OnlineStickerFragment fragment;

    StickerErrorListener(OnlineStickerFragment owner) {
        fragment = owner;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
