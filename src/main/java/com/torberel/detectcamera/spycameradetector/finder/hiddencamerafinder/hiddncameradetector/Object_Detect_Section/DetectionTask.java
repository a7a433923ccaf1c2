/*
 * Works on the shared state of one DetectorActivity for a single frame. It times recognizeImage on
 * the activity's croppedBitmap and keeps a copy of that bitmap. It then rewrites the qualifying
 * results' boxes into frame coordinates, replaces the tracker's objects, asks the overlay to
 * redraw, clears isProcessingFrame and posts a status update to the UI thread.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite.Detector;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the detector on one cropped frame in the background, then hands the confident results,
 * mapped back to the frame, to the tracker.
 */
public class DetectionTask implements Runnable {
  /** Results below this confidence are dropped. */
  public static final float MINIMUM_CONFIDENCE = 0.5f;

  public final DetectorActivity activity;
  public final long frame;

  public DetectionTask(DetectorActivity activity, long frame) {
    this.activity = activity;
    this.frame = frame;
  }

  @Override
  public void run() {
    DetectorActivity.LOGGER.debug("Running detection on image " + frame);
    long startTime = SystemClock.uptimeMillis();
    List<Detector.Recognition> results = activity.detector.recognizeImage(activity.croppedBitmap);
    activity.lastProcessingTimeMs = SystemClock.uptimeMillis() - startTime;
    // The copy is taken after inference, so it holds exactly the pixels that were analysed.
    activity.cropCopyBitmap = Bitmap.createBitmap(activity.croppedBitmap);

    List<Detector.Recognition> mappedResults = new ArrayList<>();
    for (Detector.Recognition result : results) {
      RectF location = result.location;
      // Results with no box are skipped as well. For example, a confidence of 0.49 is dropped and
      // 0.5 is kept.
      if (location != null && result.confidence >= MINIMUM_CONFIDENCE) {
        // mapRect rewrites the RectF in place, so the Recognition itself now carries frame
        // coordinates rather than crop coordinates.
        activity.cropToFrameTransform.mapRect(location);
        mappedResults.add(result);
      }
    }
    activity.tracker.trackResults(mappedResults);
    // postInvalidate, unlike invalidate, may be called from a non-UI thread.
    activity.trackingOverlay.postInvalidate();
    // Cleared only after the tracker and overlay are updated, so the activity's flag stays set for
    // the whole run.
    activity.isProcessingFrame = false;
    // Views may only be touched on the UI thread, so the text update is posted there.
    activity.runOnUiThread(new StatusTextUpdater(this));
  }
}
