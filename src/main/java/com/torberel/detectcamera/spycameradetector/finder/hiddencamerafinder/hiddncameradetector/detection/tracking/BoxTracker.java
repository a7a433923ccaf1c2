/*
 * trackResults replaces the whole list with one frame's results, sorted by confidence and cut to
 * the palette size, giving each object a colour by rank and its own copy of the box. The
 * constructor sets up a thick rounded red stroke paint and an 18dp bordered text style for labels.
 * trackResults is synchronized on the tracker, so anything reading trackedObjects under the same
 * lock sees a finished list.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tracking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite.Detector;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.BorderedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the objects found in the latest frame, in frame coordinates, each with its own colour,
 * for the overlay to draw.
 */
public class BoxTracker {
    /** One colour for each tracked object; a frame shows at most this many. */
    public static final int[] COLORS = {
            Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE,
            Color.parseColor("#55FF55"), Color.parseColor("#FFA500"), Color.parseColor("#FF8888"),
            Color.parseColor("#AAAAFF"), Color.parseColor("#FFFFAA"), Color.parseColor("#55AAAA"),
            Color.parseColor("#AA33AA"), Color.parseColor("#0D0068")
    };

    /**
     * Rebuilt in full on every call to trackResults; nothing carries over from one frame to the
     * next.
     */
    public final List<TrackedObject> trackedObjects = new ArrayList<>();
    public final Paint boxPaint = new Paint();
    public final BorderedText borderedText;
    public Matrix frameToCanvasMatrix;
    public int frameWidth;
    public int frameHeight;
    public int sensorOrientation;

    public BoxTracker(Context context) {
        boxPaint.setColor(Color.RED);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(10.0f);
        boxPaint.setStrokeCap(Paint.Cap.ROUND);
        boxPaint.setStrokeJoin(Paint.Join.ROUND);
        boxPaint.setStrokeMiter(100);
        // Converts 18dp into pixels for the current screen; at a density of 2.0 that is 36px.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
    }

    /**
     * Replaces the tracked objects with a frame's detections: the most confident first, one
     * colour each, as many as there are colours.
     */
    public synchronized void trackResults(List<Detector.Recognition> results) {
        // Sorting a copy leaves the caller's list in its original order.
        List<Detector.Recognition> sorted = new ArrayList<>(results);
        // Comparing second against first gives descending confidence, so the strongest result
        // comes first.
        Collections.sort(sorted, (first, second) -> Float.compare(second.confidence, first.confidence));
        trackedObjects.clear();
        for (Detector.Recognition result : sorted) {
            // Stops at 15 objects, one for each colour; lower-ranked results beyond that are
            // dropped.
            if (trackedObjects.size() == COLORS.length) {
                break;
            }
            TrackedObject object = new TrackedObject();
            // A copy, so later changes to the Recognition's RectF do not move the tracked box.
            object.location = new RectF(result.location);
            object.detectionConfidence = result.confidence;
            // The colour follows rank: the most confident object gets blue, the second red, and so
            // on.
            object.color = COLORS[trackedObjects.size()];
            object.title = result.title;
            trackedObjects.add(object);
        }
    }

    public static class TrackedObject {
        public RectF location;
        public float detectionConfidence;
        public int color;
        public String title;
    }
}
