/*
 * Puts the editor into text mode. The text button is shown pressed and the sticker and draw
 * buttons normal, and then Open_text is started for a result.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.view.View;

import com.oblatix.photos.albulm.R;

class TextClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    TextClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stickerButton.setImageResource(R.drawable.sticker);
        this.activity.textButton.setImageResource(R.drawable.text_press);
        this.activity.drawButton.setImageResource(R.drawable.draw);
        // Request code 88 identifies this request when the result comes back in
        // ShowImageActivity.onActivityResult.
        this.activity.startActivityForResult(new Intent(this.activity, Open_text.class), 88);
    }
}
