// Stand-in for the sticker view library (com.yalantis.ucrop.couplestickerview.TextSticker): not
// served here; a text sticker: its drawable is stretched behind the text, and resizeText() lays the
// text out and sizes the sticker to it.
package com.yalantis.ucrop.couplestickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final int padding;
    Drawable drawable;
    String text = "";
    Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    StaticLayout textLayout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(40 * density);
        padding = (int) (8 * density);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    // Lays the text out at its widest line, so each line of the text stays on one line.
    public void resizeText() {
        // This stub keeps the text size and fits the sticker to the text, unlike the library's
        // TextSticker, which shrinks the text to fit its drawable's bounds.
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        textLayout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return textLayout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return textLayout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.save();
        canvas.translate(padding, padding);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
