// Stand-in for the sticker view library (com.yalantis.ucrop.couplestickerview.StickerViewC): not
// served here; a FrameLayout that draws its stickers over its children, so a drawing of the view
// (drawing cache, Bitmap canvas) holds them. While not locked, a sticker can be dragged with one
// finger.
package com.yalantis.ucrop.couplestickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class StickerViewC extends FrameLayout {
    final ArrayList<Sticker> stickers = new ArrayList<>();
    boolean locked;
    Sticker dragged;
    float lastX, lastY;

    public StickerViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Adds the sticker in the middle of the view, shrunk if it is larger than the view.
    public void addSticker(Sticker sticker) {
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        place(sticker, scale);
    }

    // Adds a picture sticker in the middle of the view, scaled to half the view's smaller side
    // whatever its own size.
    public void addStickerCustom(Sticker sticker) {
        float side = Math.min(getWidth(), getHeight()) / 2f;
        place(sticker, side / Math.max(sticker.getWidth(), sticker.getHeight()));
    }

    void place(Sticker sticker, float scale) {
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // This stub only drags; the library's sticker view also scales and rotates stickers with
        // two fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger is the one dragged.
                dragged = null;
                for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        dragged = stickers.get(i);
                    }
                }
                if (dragged == null) {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) {
                    return super.onTouchEvent(event);
                }
                dragged.matrix.postTranslate(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                dragged = null;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
