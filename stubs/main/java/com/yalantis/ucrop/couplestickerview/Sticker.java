// Stand-in for the sticker view library (com.yalantis.ucrop.couplestickerview.Sticker): not served
// here; one item on a StickerViewC, drawn in its own box (0, 0, width, height) and placed on the
// view by its matrix.
package com.yalantis.ucrop.couplestickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    // True when the view point (x, y) falls inside the placed sticker.
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
