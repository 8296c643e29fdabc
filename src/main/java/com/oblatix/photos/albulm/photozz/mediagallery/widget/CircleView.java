/*
 * Each setter updates the shared Paint or the radius and calls invalidate, so the next onDraw
 * repaints the circle at the view's centre. The default radius is 12 pixels.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the brush: a filled circle in the middle of the view with the brush's colour, opacity
 * or width (as radius).
 */
public class CircleView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float circleRadius = 12f;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the opacity already set.
     */
    public void setColor(int color) {
        // Paint.setColor also overwrites alpha with the colour's own alpha byte, so the old
        // opacity is saved first and restored. Example: alpha 128 followed by setColor(0xFFFF0000)
        // gives red at 128.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, paint);
    }
}
