package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section;

public class StatusTextUpdater implements Runnable {
  public final DetectionTask owner;

  public StatusTextUpdater(DetectionTask object) {
    this.owner = object;
  }

  @Override
  public void run() {
    DetectorActivity activity = owner.activity;
    String str = activity.previewWidth + "x" + activity.previewHeight;
    activity.frameValueTextView.setText(str);
    str = activity.cropCopyBitmap.getWidth() + "x" + activity.cropCopyBitmap.getHeight();
    activity.cropValueTextView.setText(str);
    String str2 = activity.lastProcessingTimeMs + "ms";
    activity.inferenceTimeTextView.setText(str2);
  }
}
