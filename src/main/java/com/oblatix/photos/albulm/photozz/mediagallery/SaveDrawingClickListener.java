/*
 * Moves from the image editor to the drawing screen. The editor layout is captured into
 * SharedData.bitmap, and the tool buttons are reset so that draw appears pressed. DrawingActivity
 * is then started and this activity is finished, with a fade.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.oblatix.photos.albulm.R;

class SaveDrawingClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    SaveDrawingClickListener(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stickerView.setLocked(true);

        // The drawing cache exists only while it is enabled, so enabling it, capturing it and
        // disabling it must run in this order.
        this.activity.editorLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(this.activity.editorLayout.getDrawingCache());
        this.activity.editorLayout.setDrawingCacheEnabled(false);
        // The capture is handed over in a static field; the intent carries no extras.
        SharedData.bitmap = bitmap;
        this.activity.stickerButton.setImageResource(R.drawable.sticker);
        this.activity.textButton.setImageResource(R.drawable.text);
        this.activity.drawButton.setImageResource(R.drawable.draw_press);
        Intent intent = new Intent(this.activity.getApplicationContext(), DrawingActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
