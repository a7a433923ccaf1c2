// Small replacement for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    /** Draws the text in the chart's lower right corner. */
    public void draw(Canvas canvas, Paint paint) {
        if (!enabled) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, canvas.getWidth() - 8f, canvas.getHeight() - 8f, paint);
    }
}
