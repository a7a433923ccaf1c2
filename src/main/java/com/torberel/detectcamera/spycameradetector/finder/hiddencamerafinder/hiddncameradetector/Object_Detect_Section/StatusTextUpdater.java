/*
 * Writes three figures from a DetectionTask's activity into text views: the preview size, the crop
 * size and the last inference time. It updates Android views, so it must run on the UI thread.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section;

public class StatusTextUpdater implements Runnable {
  public final DetectionTask task;

  public StatusTextUpdater(DetectionTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    DetectorActivity activity = task.activity;
    // Shows the size as width x height, for example "640x480".
    activity.frameValueTextView.setText(activity.previewWidth + "x" + activity.previewHeight);
    activity.cropValueTextView.setText(activity.cropCopyBitmap.getWidth() + "x" + activity.cropCopyBitmap.getHeight());
    activity.inferenceTimeTextView.setText(activity.lastProcessingTimeMs + "ms");
  }
}
