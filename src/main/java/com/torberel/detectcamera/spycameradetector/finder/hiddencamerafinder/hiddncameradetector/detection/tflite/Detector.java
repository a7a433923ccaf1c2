package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * An object detector: finds objects in a bitmap.
 */
public interface Detector {
    /**
     * The list may be empty; locations are in the bitmap's pixel coordinates.
     */
    List<Recognition> recognizeImage(Bitmap bitmap);

    void setNumThreads(int numThreads);

    void setUseNNAPI(boolean useNNAPI);

    /**
     * One detected object: its title, its confidence from 0 to 1 and its location in the bitmap.
     */
    class Recognition {
        public final String title;
        public final float confidence;
        /**
         * Not final, because callers may rewrite it in place, as DetectionTask does when it maps
         * boxes to the frame.
         */
        public RectF location;

        public Recognition(String title, float confidence, RectF location) {
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }
    }
}
