// Stand-in for the colour picker library (com.flask.colorpicker.OnColorSelectedListener): not
// served here; told of each colour the user taps in the palette.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
