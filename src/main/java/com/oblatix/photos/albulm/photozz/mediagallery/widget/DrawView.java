/*
 * Keeps strokes in two parallel lists, paths and paints, whose indices always match. onTouchEvent
 * adds one of each on a down, extends the last path on moves and ends it on the up; applyAction
 * removes the last of each. The setters only affect later strokes, because newPaint copies their
 * values when a stroke starts. onDraw replays every path with its own paint on each invalidate.
 */
package com.oblatix.photos.albulm.photozz.mediagallery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing over the picture. Each stroke keeps the colour, opacity and width set when it
 * began; in eraser mode a stroke clears the strokes under it (not the picture below the view).
 */
public class DrawView extends View {
    final ArrayList<Path> paths = new ArrayList<>();
    final ArrayList<Paint> paints = new ArrayList<>();
    int color = Color.BLACK;
    int strokeAlpha = 255;
    float strokeWidth = 12f;
    boolean eraser = false;
    float lastX, lastY;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.strokeAlpha = alpha;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    /**
     * The eraser tool: switches between drawing and erasing.
     */
    public void toggleMode() {
        eraser = !eraser;
    }

    /**
     * The undo tool: removes the last stroke.
     */
    public void applyAction() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // The eraser paint has no colour: CLEAR zeroes every pixel the stroke covers in the layer,
        // and the width still applies.
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
            paint.setAlpha(strokeAlpha);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strokes go to a layer of their own, so the eraser clears strokes only.
        int count = canvas.saveLayer(null, null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke with the previous touch point as the control point and the
                // midpoint to the new point as the end. Example: last (0,0), now (10,20) gives a
                // curve that ends at (5,10).
                paths.get(paths.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Ends at the exact lift point, beyond the last midpoint.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
        }
        // Saved after every event so the next move has its control point.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the gesture, so this view keeps receiving the moves and the up
        // that follow a down.
        return true;
    }
}
