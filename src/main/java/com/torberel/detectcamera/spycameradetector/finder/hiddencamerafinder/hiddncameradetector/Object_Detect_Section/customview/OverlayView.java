/*
 * A View that draws its own content first and then lets each registered DrawCallback paint on the
 * same canvas, in the order they were added. Callers add to the public callbacks list.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view drawn by its callbacks, each called whenever it draws.
 */
public class OverlayView extends View {
    /**
     * CopyOnWriteArrayList lets callbacks be added from another thread while draw iterates a
     * snapshot, with no ConcurrentModificationException.
     */
    public final List<DrawCallback> callbacks = new CopyOnWriteArrayList<>();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Called first so the callbacks paint over the view's own content.
        super.draw(canvas);
        for (DrawCallback callback : callbacks) {
            callback.drawCallback(canvas);
        }
    }

    public interface DrawCallback {
        void drawCallback(Canvas canvas);
    }
}
