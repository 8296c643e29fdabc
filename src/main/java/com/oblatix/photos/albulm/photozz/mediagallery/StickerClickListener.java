package com.oblatix.photos.albulm.photozz.mediagallery;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * On tap, decodes the chosen bundled sticker, hands it over through SharedData.resultBitmap and
 * closes StickerActivity with RESULT_OK. Empty names are ignored.
 */
class StickerClickListener implements AdapterView.OnItemClickListener {
    final StickerFragment fragment;

    StickerClickListener(StickerFragment owner) {
        fragment = owner;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SharedData.stickerFileName = this.fragment.stickerFiles[i];
        if (SharedData.stickerFileName != null && SharedData.stickerFileName.length() > 0) {
            this.fragment.stickerBitmap = StickerFragment.decodeSticker(this.fragment.getContext(), "sticker/" + SharedData.stickerFileName);
            SharedData.resultBitmap = this.fragment.stickerBitmap;
            StickerActivity.instance.setResult(Activity.RESULT_OK);
            StickerActivity.instance.finish();
        }
    }
}
