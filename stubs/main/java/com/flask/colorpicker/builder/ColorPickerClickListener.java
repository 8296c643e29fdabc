// Stand-in for the colour picker library (com.flask.colorpicker.builder.ColorPickerClickListener):
// not served here; the ok button's listener, given the chosen colour and the whole palette.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
