/*
 * Runs a TFLite object detector on live camera frames and draws the tracked boxes over the
 * preview. onPreviewSizeChosen must run first: it builds the tracker, detector, frame bitmaps,
 * crop matrices and overlay callback. For each frame, processImage converts the image to RGB,
 * warps it into a square crop of the model's input size and hands the crop to a DetectionTask on a
 * background thread. isProcessingFrame keeps at most one frame in flight, and the camera buffer is
 * released through nextImageCallback. The overlay reads the tracker's frame size, orientation and
 * objects while holding the tracker's lock, the same lock used to set those fields.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ImageReader;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;
import android.view.Surface;
import android.widget.Toast;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.customview.OverlayView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.CameraActivity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.FlagSettingTask;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.IntSettingTask;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite.Detector;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite.TFLiteDetectionModel;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tracking.BoxTracker;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.BorderedText;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.ImageUtils;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.Logger;

import java.io.IOException;

/**
 * An activity that runs an object detector on camera frames and draws the tracked objects.
 */
public class DetectorActivity extends CameraActivity implements ImageReader.OnImageAvailableListener {
  public static final Logger LOGGER = new Logger();

  public static final int MODE_FLAG = 1;

  /**
   * Size requested from CameraActivity; the size actually granted arrives in onPreviewSizeChosen
   * and may differ.
   */
  public static final Size PREVIEW_SIZE = new Size(640, 480);

  public OverlayView trackingOverlay;

  /**
   * Camera rotation minus display rotation, in degrees. For example, rotation 90 with the display
   * at ROTATION_0 gives 90, and rotation 90 at ROTATION_270 gives -180.
   */
  public Integer sensorOrientation;

  public Detector detector;

  /**
   * Shown by StatusTextUpdater as the inference time, for example "42ms".
   */
  public long lastProcessingTimeMs;
  /**
   * Full preview-size RGB copy of the current frame, created in onPreviewSizeChosen.
   */
  public Bitmap rgbFrameBitmap = null;
  /**
   * Square model-input image that processImage draws each frame into, cropSize by cropSize.
   */
  public Bitmap croppedBitmap = null;
  /**
   * Null here; StatusTextUpdater reads its width and height, so it must hold a bitmap before that
   * runs.
   */
  public Bitmap cropCopyBitmap = null;

  /**
   * Set when a frame is handed to the background; while true, new frames are skipped after
   * releasing their buffer.
   */
  public boolean isProcessingFrame = false;

  /**
   * Counts every frame, including skipped ones, and is passed to DetectionTask with the frame it
   * processes.
   */
  public long frameCount = 0;

  /**
   * Maps preview pixel coordinates into the square crop; cropToFrameTransform is its inverse, for
   * mapping crop coordinates back onto the frame.
   */
  public Matrix frameToCropTransform;
  public Matrix cropToFrameTransform;

  // Tracker is used to track objects that were found by the detector.
  public BoxTracker tracker;

  public BorderedText borderedText;

  @Override
  public Size getDesiredPreviewSize() {
    return PREVIEW_SIZE;
  }

  @Override
  public int getLayoutId() {
    return R.layout.tfe_od_camera_connection_fragment_tracking;
  }

  @Override
  public void onPreviewSizeChosen(final Size size, final int rotation) {
    // 10 dp in pixels for the current density, for example 30 px at a density of 3.0.
    final float textSizePx =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    borderedText = new BorderedText(textSizePx);
    borderedText.innerPaint.setTypeface(Typeface.MONOSPACE);
    borderedText.outerPaint.setTypeface(Typeface.MONOSPACE);



    tracker = new BoxTracker(this);



    try {
      // The model file is opened from the app's assets by name; on IOException the user is told
      // and the activity is finished.
      detector = new TFLiteDetectionModel(this, "detect.tflite");

    } catch (final IOException e) {
      e.printStackTrace();
      LOGGER.error(e, "Exception initializing Detector!");
      Toast toast =
              Toast.makeText(
                      getApplicationContext(), "Detector could not be initialized", Toast.LENGTH_SHORT);
      toast.show();
      finish();
    }

    // The crop is square because the model takes one fixed INPUT_SIZE for both sides.
    final int cropSize = TFLiteDetectionModel.INPUT_SIZE;

    previewWidth = size.getWidth();
    previewHeight = size.getHeight();

    int screenOrientation;
    // Turns the display's rotation constant into degrees so it can be subtracted from the camera
    // rotation.
    switch (getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        screenOrientation = 90;
        break;
      case Surface.ROTATION_180:
        screenOrientation = 180;
        break;
      case Surface.ROTATION_270:
        screenOrientation = 270;
        break;
      default:
        screenOrientation = 0;
        break;
    }

    sensorOrientation = rotation - screenOrientation;
    LOGGER.debug("Camera orientation relative to screen canvas: %d", sensorOrientation);

    LOGGER.debug("Initializing at size %dx%d", previewWidth, previewHeight);
    // ARGB_8888 matches the int pixel array that setPixels copies from rgbBytes.
    rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
    croppedBitmap = Bitmap.createBitmap(cropSize, cropSize, Bitmap.Config.ARGB_8888);

    // Scales the preview frame onto the cropSize square and rotates it by sensorOrientation.
    frameToCropTransform =
            ImageUtils.getTransformationMatrix(
                    previewWidth,
                    previewHeight,
                    cropSize,
                    cropSize,
                    sensorOrientation,
                    false);

    cropToFrameTransform = new Matrix();
    // invert fills cropToFrameTransform in place, so the two matrices always describe the same
    // mapping in opposite directions.
    frameToCropTransform.invert(cropToFrameTransform);

    trackingOverlay = (OverlayView) findViewById(R.id.tracking_overlay);
    // The overlay calls this on each redraw, and processImage asks for a redraw on every frame.
    trackingOverlay.callbacks.add(
            new OverlayView.DrawCallback() {
              // Draws every tracked box with its label, scaled from frame to canvas size.
              @Override
              public void drawCallback(final Canvas canvas) {
                final BoxTracker boxTracker = tracker;
                // Same lock as the block at the end of onPreviewSizeChosen, so the frame size and
                // orientation read here are set together.
                synchronized (boxTracker) {
                  final boolean rotated = boxTracker.sensorOrientation % 180 == 90;
                  // Largest scale that fits the (possibly rotated) frame on the canvas. For
                  // example, a 640x480 frame rotated 90 on a 1080x1920 canvas gives min(1920/640,
                  // 1080/480) = 2.25, so the target is 1080x1440.
                  final float multiplier =
                          Math.min(
                                  (float) canvas.getHeight() / (rotated ? boxTracker.frameWidth : boxTracker.frameHeight),
                                  (float) canvas.getWidth() / (rotated ? boxTracker.frameHeight : boxTracker.frameWidth));
                  final int frameWidth = boxTracker.frameWidth;
                  final int frameHeight = boxTracker.frameHeight;
                  boxTracker.frameToCanvasMatrix =
                          ImageUtils.getTransformationMatrix(
                                  frameWidth,
                                  frameHeight,
                                  (int) ((rotated ? frameHeight : frameWidth) * multiplier),
                                  (int) (multiplier * (rotated ? frameWidth : frameHeight)),
                                  boxTracker.sensorOrientation,
                                  false);
                  for (final BoxTracker.TrackedObject recognition : boxTracker.trackedObjects) {
                    // Copied so mapRect changes only the drawn rectangle, not the tracker's stored
                    // location.
                    final RectF trackedPos = new RectF(recognition.location);

                    boxTracker.frameToCanvasMatrix.mapRect(trackedPos);
                    boxTracker.boxPaint.setColor(recognition.color);

                    // Corner radius is one eighth of the shorter side, for example 15 px for a
                    // 200x120 box.
                    final float cornerSize = Math.min(trackedPos.width(), trackedPos.height()) / 8.0f;
                    canvas.drawRoundRect(trackedPos, cornerSize, cornerSize, boxTracker.boxPaint);

                    // Confidence is shown as a percentage with two decimals, for example 0.875
                    // becomes "person 87.50%". With a null or empty title, only the number is
                    // shown.
                    final String labelString =
                            !TextUtils.isEmpty(recognition.title)
                                    ? String.format("%s %.2f", recognition.title, recognition.detectionConfidence * 100.0f)
                                    : String.format("%.2f", recognition.detectionConfidence * 100.0f);

                    final BorderedText labelText = boxTracker.borderedText;
                    final float posX = trackedPos.left + cornerSize;
                    final float posY = trackedPos.top;
                    final String label = labelString + "%";
                    final float textWidth = labelText.outerPaint.measureText(label);
                    final float textSize = labelText.outerPaint.getTextSize();
                    // A copy, so the fill style and alpha do not change the outline paint used for
                    // the next boxes.
                    final Paint backgroundPaint = new Paint(boxTracker.boxPaint);
                    backgroundPaint.setStyle(Paint.Style.FILL);
                    backgroundPaint.setAlpha(160);
                    // Background strip as wide as the label and one text size tall, from the box's
                    // top edge; alpha 160 of 255 keeps it partly transparent.
                    canvas.drawRect(posX, posY + (int) textSize, posX + (int) textWidth, posY, backgroundPaint);
                    // The baseline is placed one text size below the box top, so the text sits
                    // inside the strip.
                    canvas.drawText(label, posX, posY + textSize, labelText.innerPaint);
                  }
                }
              }
            });

    // The tracker's frame size and orientation are set under its lock, which the draw callback
    // also holds while reading them.
    synchronized (tracker) {
      tracker.frameWidth = previewWidth;
      tracker.frameHeight = previewHeight;
      tracker.sensorOrientation = sensorOrientation;
    }
  }

  @Override
  public void processImage() {

    // Incremented before the busy check, so skipped frames also advance the count.
    ++frameCount;

    // Redraws the overlay on every frame, even one that is skipped, so the drawn boxes keep up
    // with the tracker.
    trackingOverlay.postInvalidate();

    // A frame already in flight: this one is dropped, but its camera buffer is still released so
    // capture can continue.
    if (isProcessingFrame) {
      Runnable callback = nextImageCallback;
      if (callback != null) {
        callback.run();
      }
      return;
    }

    isProcessingFrame = true;
    LOGGER.debug("Preparing image " + frameCount + " for detection in bg thread.");

    // imageConverter fills rgbBytes from the current camera image; the pixels are then copied into
    // rgbFrameBitmap row by row at the preview width.
    imageConverter.run();
    rgbFrameBitmap.setPixels(rgbBytes, 0, previewWidth, 0, 0, previewWidth, previewHeight);

    // The buffer is released once the pixels are copied, before the crop and inference, so the
    // camera can go on filling frames.
    Runnable callback = nextImageCallback;
    if (callback != null) {
      callback.run();
    }

    // Warps the whole frame into croppedBitmap with frameToCropTransform; this is the image the
    // detector receives.
    final Canvas canvas = new Canvas(croppedBitmap);
    canvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null);

    runInBackground(
            new DetectionTask(this,frameCount));
  }

  @Override
  public void onBackPressed() {

    // Finishes this screen and opens the main screen before the default back handling runs.
    finish();
    startActivity(new Intent(DetectorActivity.this, MainApp_Activity.class));
    super.onBackPressed();
  }

  @Override
  public void onIntSettingChanged(final int value) {
    // Setting changes run on the background thread, the same thread as detection.
    runInBackground(new IntSettingTask(this, value));
  }


  @Override
  public void onFlagSettingChanged(final boolean enabled) {
    runInBackground(new FlagSettingTask(this, enabled));
  }

}
