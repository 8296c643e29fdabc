/*
 * Live selection listener for the color wheel that ignores each pick, so the preview changes only
 * when OK is pressed.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

class ColorChangeListener implements com.flask.colorpicker.OnColorSelectedListener {
    final Open_text activity;

    ColorChangeListener(Open_text openTextActivity) {
        this.activity = openTextActivity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
