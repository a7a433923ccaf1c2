// Small replacement for speedviewlib (not served here): the speed as a filled bar.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Fills the view from the left in green by Gauge.fraction, over dark gray.
 */
public class ProgressiveGauge extends Gauge {
    public ProgressiveGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, getWidth() * fraction(), getHeight(), paint);
        drawNumber(canvas);
    }
}
