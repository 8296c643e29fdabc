/*
 * Applies the color chosen in the wheel dialog to the activity's sample text when OK is pressed;
 * Done later reads the color back from that view.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.DialogInterface;

class ColorOkListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final Open_text activity;

    ColorOkListener(Open_text openTextActivity) {
        this.activity = openTextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] integers) {
        this.activity.sampleText.setTextColor(selectedColor);
    }
}
