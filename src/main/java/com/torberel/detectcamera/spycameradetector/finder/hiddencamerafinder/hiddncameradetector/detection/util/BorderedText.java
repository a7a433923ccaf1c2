/*
 * Builds a white fill paint and a black fill-and-stroke paint at the same text size. Drawing the
 * outer one first and the inner one on top leaves an outline around each letter.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints for label text: white letters (innerPaint) over a black outline (outerPaint).
 */
public class BorderedText {
    public final Paint innerPaint;
    public final Paint outerPaint;

    public BorderedText(float textSize) {
        innerPaint = new Paint();
        innerPaint.setTextSize(textSize);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAntiAlias(false);

        outerPaint = new Paint();
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.BLACK);
        outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The outline width grows with the text size; for example, 36px text gets a 4.5px stroke.
        outerPaint.setStrokeWidth(textSize / 8);
        outerPaint.setAntiAlias(false);
    }
}
