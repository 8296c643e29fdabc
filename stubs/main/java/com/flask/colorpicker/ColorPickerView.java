// Stand-in for the colour picker library (com.flask.colorpicker.ColorPickerView): not served here;
// a plain palette of colour swatches in a grid instead of a colour wheel. Tapping a swatch selects
// its colour and outlines it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {
    /**
     * Only FLOWER exists here; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    final int[] colors;
    int selectedColor;
    OnColorSelectedListener listener;

    public ColorPickerView(Context context, int[] colors, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.colors = colors;
        this.selectedColor = initialColor;
        this.listener = listener;
        setColumnCount(5);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (final int color : colors) {
            View swatch = new View(context);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectColor(color);
                }
            });
            addView(swatch);
        }
        markSelected();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    void selectColor(int color) {
        selectedColor = color;
        markSelected();
        listener.onColorSelected(color);
    }

    // The selected swatch gets a thick grey outline, the others a thin one.
    void markSelected() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colors[i]);
            boolean selected = colors[i] == selectedColor;
            drawable.setStroke((int) ((selected ? 4 : 1) * density), selected ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(drawable);
        }
    }
}
