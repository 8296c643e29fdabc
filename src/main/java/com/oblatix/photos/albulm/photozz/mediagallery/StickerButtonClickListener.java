/*
 * Sticker tool handler in ShowImageActivity that swaps the tool icons and opens StickerActivity
 * for a result. The activity's stickerButton, textButton and drawButton must already be found
 * before any tap, since onClick uses all three.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

import com.oblatix.photos.albulm.R;

class StickerButtonClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    StickerButtonClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        // The sticker icon shows as pressed and the text and draw icons reset. Results come back
        // under request code 888.
        this.activity.stickerButton.setImageResource(R.drawable.sticker_press);
        this.activity.textButton.setImageResource(R.drawable.text);
        this.activity.drawButton.setImageResource(R.drawable.draw);
        this.activity.startActivityForResult(new Intent(this.activity, StickerActivity.class), 888);
    }
}
