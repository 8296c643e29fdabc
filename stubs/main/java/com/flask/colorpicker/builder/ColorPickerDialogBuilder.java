// Stand-in for the colour picker library (com.flask.colorpicker.builder.ColorPickerDialogBuilder):
// not served here; builds an AlertDialog holding a ColorPickerView palette (black, grey, white and
// `density` hues round the colour circle). The positive button hands the chosen colour to its
// ColorPickerClickListener; the negative button gets the plain dialog listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    final Context context;
    String title;
    int initialColor;
    int density = 12;
    OnColorSelectedListener colorSelectedListener;
    CharSequence positiveText;
    ColorPickerClickListener positiveListener;
    CharSequence negativeText;
    DialogInterface.OnClickListener negativeListener;

    ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.initialColor = color;
        return this;
    }

    // The palette has one shape whatever the wheel type.
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Here density counts the palette's hues, where the library uses it for the fineness of its
     * wheel: the default 12 gives 15 swatches, with black, grey and white followed by one hue
     * every 30 degrees.
     */
    int[] palette() {
        int[] colors = new int[density + 3];
        colors[0] = Color.BLACK;
        colors[1] = Color.GRAY;
        colors[2] = Color.WHITE;
        for (int i = 0; i < density; i++) {
            colors[i + 3] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        return colors;
    }

    public AlertDialog build() {
        final int[] colors = palette();
        final ColorPickerView pickerView = new ColorPickerView(context, colors, initialColor, colorSelectedListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(pickerView);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Integer[] allColors = new Integer[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    allColors[i] = colors[i];
                }
                positiveListener.onClick(dialog, pickerView.getSelectedColor(), allColors);
            }
        });
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }
}
