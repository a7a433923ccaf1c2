// Small replacement for speedviewlib (not served here): a gauge keeps its speed and draws it as
// a plain dial with the number.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public abstract class Gauge extends View {
    /** Speed that fills the whole dial; a higher one keeps it full. */
    public static final float FULL_SPEED = 200f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float speed;

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedAt(float speed) {
        this.speed = speed;
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    /** Share of the dial that the speed fills, 0 to 1. */
    protected float fraction() {
        return Math.max(0f, Math.min(1f, speed / FULL_SPEED));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        RectF dial = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(dial, 135, 270, false, paint);
        paint.setColor(Color.GREEN);
        canvas.drawArc(dial, 135, 270 * fraction(), false, paint);
        drawNumber(canvas);
    }

    protected void drawNumber(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) speed), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
