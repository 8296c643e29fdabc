package com.oblatix.photos.albulm.photozz.mediagallery;

/**
 * Live color changes are ignored. Only ok applies a color.
 */
class ColorChangeListener implements com.flask.colorpicker.g_2 {
    final Open_text activity;

    ColorChangeListener(Open_text openTextActivity) {
        this.activity = openTextActivity;
    }

    @Override
    public void a(int selectedColor) {
    }
}
