/*
 * Tests the object-detection screen under Robolectric. A back camera is added before each test,
 * and the CameraFrames shadow makes the ImageReader return whatever frame the test puts in
 * CameraFrames.frame. FoundObjects is a Detector that returns a preset list and records the thread
 * and NNAPI settings it gets. openScreen() builds the activity, fires the texture listener at
 * 640x480 and drains the activity's background handler so the camera opens. Frames then go through
 * onImageAvailable: each image is closed, converted to the RGB bitmap, and detected on the
 * handler. Results reach BoxTracker and the overlay. ImageUtils and BoxTracker are also checked
 * directly.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;
import android.util.Size;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite.Detector;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tracking.BoxTracker;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Object detection on camera frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DetectorTest.CameraFrames.class)
public class DetectorTest {
    /** The camera's side of the image reader: it hands over the frame the test made. */
    @Implements(ImageReader.class)
    public static class CameraFrames extends ShadowImageReader {
        /**
         * Static because Robolectric creates the shadow instance itself; each test sets it just
         * before calling onImageAvailable.
         */
        static Image frame;

        @Implementation
        protected Image acquireLatestImage() {
            return frame;
        }
    }

    /** A detector that finds what the test says and records the settings it gets. */
    static class FoundObjects implements Detector {
        final List<Recognition> found = new ArrayList<>();
        int threads;
        boolean flag;
        int runs;

        @Override
        public List<Recognition> recognizeImage(Bitmap bitmap) {
            // The screen must hand over a crop 300 pixels wide; any other crop size fails the test
            // here.
            assertEquals(300, bitmap.getWidth());
            // Counting calls lets the test show that two frames delivered while the handler is
            // paused give one detection.
            runs++;
            return found;
        }

        @Override
        public void setNumThreads(int numThreads) {
            threads = numThreads;
        }

        @Override
        public void setUseNNAPI(boolean useNNAPI) {
            flag = useNNAPI;
        }
    }

    static class YuvFrame extends Image {
        final Plane[] planes;
        boolean closed;

        YuvFrame(int width, int height, int y, int u, int v) {
            // A 4:2:0 layout: a full-size Y plane with row stride equal to the width, plus two
            // quarter-size chroma planes with half the stride. For 640x480 that is 307200 bytes
            // and 76800 bytes each. Each plane holds one value, so the frame is a single colour.
            planes = new Plane[]{plane(width * height, width, y), plane(width * height / 4, width / 2, u), plane(width * height / 4, width / 2, v)};
        }

        static Plane plane(int size, int rowStride, int value) {
            byte[] data = new byte[size];
            Arrays.fill(data, (byte) value);
            return new Plane() {
                public int getRowStride() { return rowStride; }
                // A pixel stride of 1 makes the chroma planes planar rather than interleaved.
                public int getPixelStride() { return 1; }
                // wrap() returns a buffer at position 0 on every call, so each read sees the whole
                // plane.
                public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        public int getFormat() { return ImageFormat.YUV_420_888; }
        /**
         * The size stays 640x480 whatever the constructor got, matching the preview size the
         * screen opens with.
         */
        public int getWidth() { return 640; }
        public int getHeight() { return 480; }
        public long getTimestamp() { return 1; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public Plane[] getPlanes() { return planes; }
        public void close() { closed = true; }
    }

    @Before
    public void addACamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // With a back lens at orientation 0 the crop maps back to the frame without rotation, as
        // the cup's box later shows.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" with the CameraManager shadow so the screen's camera lookup finds
        // it.
        shadowOf(cameras).addCamera("0", characteristics);
    }

    /** Opens the screen and lets its preview surface appear, as the window would. */
    static DetectorActivity openScreen() {
        DetectorActivity activity = Robolectric.buildActivity(DetectorActivity.class).setup().get();
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 480);
        // The camera opens through the activity's background handler, so that looper is drained
        // before cameraDevice is read.
        shadowOf(activity.handler.getLooper()).idle();
        return activity;
    }

    @Test
    public void aCameraFrameIsDetectedTrackedAndReported() {
        DetectorActivity activity = openScreen();
        assertEquals(640, activity.previewWidth);
        assertEquals(480, activity.previewHeight);
        assertNotNull(activity.cameraDevice);
        assertNotNull(activity.detector);
        FoundObjects detector = new FoundObjects();
        detector.found.add(new Detector.Recognition("cup", 0.9f, new RectF(150, 150, 300, 300)));
        detector.found.add(new Detector.Recognition("dog", 0.3f, new RectF(0, 0, 10, 10)));
        activity.detector = detector;

        // Pausing the background looper keeps the first frame's detection queued, so the second
        // frame arrives while it is still pending.
        shadowOf(activity.handler.getLooper()).pause();
        YuvFrame first = new YuvFrame(640, 480, 235, 128, 128);
        CameraFrames.frame = first;
        // The reader is only passed through; the shadow's acquireLatestImage returns the frame set
        // above.
        activity.onImageAvailable(activity.previewReader);
        assertTrue(first.closed);
        // Y 235 with neutral chroma 128 converts to white. Since the handler is paused, the
        // conversion happened on this thread before detection ran.
        assertEquals(0xFFFFFFFF, activity.rgbFrameBitmap.getPixel(10, 10));
        YuvFrame second = new YuvFrame(640, 480, 16, 128, 128);
        CameraFrames.frame = second;
        // The second, black frame arrives while the first is pending; it must still be closed, and
        // no second detection runs.
        activity.onImageAvailable(activity.previewReader);
        assertTrue(second.closed);
        // Draining the background looper runs the detection, and draining the main looper then
        // applies the UI updates it posted.
        shadowOf(activity.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, detector.runs);
        assertEquals(300, activity.cropCopyBitmap.getWidth());
        // Of the two results only the cup, at 0.9, ends up tracked.
        assertEquals(1, activity.tracker.trackedObjects.size());
        BoxTracker.TrackedObject cup = activity.tracker.trackedObjects.get(0);
        assertEquals("cup", cup.title);
        // The cup's crop box runs from 150 to 300 on the 300x300 crop. Each axis scales by frame
        // size over 300, so it maps to 320..640 by 240..480 on the 640x480 frame.
        assertArrayEquals(new float[]{320, 240, 640, 480}, new float[]{cup.location.left, cup.location.top, cup.location.right, cup.location.bottom});
        assertEquals("640x480", activity.frameValueTextView.getText().toString());
        assertEquals("300x300", activity.cropValueTextView.getText().toString());
        // The inference label shows the activity's last measured time with a "ms" suffix.
        assertEquals(activity.lastProcessingTimeMs + "ms", activity.inferenceTimeTextView.getText().toString());
        // The flag is cleared once the run finishes, so later frames can be processed.
        assertFalse(activity.isProcessingFrame);
    }

    @Test
    public void overlayLabelsEachTrackedBoxWithItsTitleAndConfidence() {
        DetectorActivity activity = openScreen();
        List<Detector.Recognition> found = new ArrayList<>();
        found.add(new Detector.Recognition("cup", 0.873f, new RectF(10, 10, 100, 100)));
        found.add(new Detector.Recognition("", 0.5f, new RectF(200, 200, 300, 300)));
        activity.tracker.trackResults(found);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        activity.trackingOverlay.draw(canvas);
        // One text draw per box. The label is the title, a space and the confidence as a
        // percentage with two decimals, so 0.873 gives 87.30%. An empty title leaves only the
        // percentage.
        assertEquals(2, shadowOf(canvas).getTextHistoryCount());
        assertEquals("cup 87.30%", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals("50.00%", shadowOf(canvas).getDrawnTextEvent(1).text);
    }

    @Test
    public void theSettingsReachTheDetectorAndBackOpensHome() {
        DetectorActivity activity = openScreen();
        FoundObjects detector = new FoundObjects();
        activity.detector = detector;
        // Plus, plus, minus ending at 2 implies a start of 1.
        activity.findViewById(R.id.plus).performClick();
        activity.findViewById(R.id.plus).performClick();
        activity.findViewById(R.id.minus).performClick();
        activity.findViewById(R.id.api_info_switch).performClick();
        // The new settings reach the detector through the background handler, hence the drain
        // before the checks.
        shadowOf(activity.handler.getLooper()).idle();
        assertEquals(2, detector.threads);
        assertTrue(detector.flag);
        // Ten more plus clicks from 2 would give 12, but the label stops at 9.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.plus).performClick();
        }
        assertEquals("9", activity.threadsTextView.getText().toString());

        // Back finishes this screen and starts the home activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainApp_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen with its model asset missing. */
    public static class WithoutModel extends DetectorActivity {
        /**
         * Returning a new, empty AssetManager keeps the model file from being found.
         */
        @Override
        public AssetManager getAssets() {
            return new AssetManager();
        }
    }

    @Test
    public void withTheModelMissingTheScreenSaysSoAndCloses() {
        DetectorActivity activity = Robolectric.buildActivity(WithoutModel.class).setup().get();
        // The detector is set up when the preview surface appears; on failure the screen shows a
        // toast and finishes.
        activity.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 480);
        assertEquals("Detector could not be initialized", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void transformationMatrixStretchesOrCropsAndRotates() {
        float[] corner = {640, 480};
        // Without keeping the aspect ratio each axis scales on its own (640 to 300 and 480 to
        // 300), so the far corner lands on 300,300.
        ImageUtils.getTransformationMatrix(640, 480, 300, 300, 0, false).mapPoints(corner);
        assertArrayEquals(new float[]{300, 300}, corner);
        float[] point = {640, 240};
        // Keeping the aspect ratio applies the larger scale, 300/480 = 0.625, to both axes:
        // 640,240 maps to 400,150.
        ImageUtils.getTransformationMatrix(640, 480, 300, 300, 0, true).mapPoints(point);
        assertArrayEquals(new float[]{400, 150}, point);
        float[] topLeft = {0, 0};
        // Rotating 90 degrees into a 480x640 target sends the source's top-left corner to the
        // target's top-right, 480,0.
        Matrix rotated = ImageUtils.getTransformationMatrix(640, 480, 480, 640, 90, false);
        rotated.mapPoints(topLeft);
        assertArrayEquals(new float[]{480, 0}, topLeft);
    }

    static void assertArrayEquals(float[] expected, float[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual, 0.01f);
    }

    @Test
    public void yuvConvertsToArgbWithTheChromaOfEachTwoByTwoBlock() {
        // Video-range luma: with neutral chroma 128, Y 235 gives white and Y 16 gives black. 82,
        // 90, 240 gives full red with green at 1.
        assertEquals(0xFFFFFFFF, ImageUtils.yuvToArgb(235, 128, 128));
        assertEquals(0xFF000000, ImageUtils.yuvToArgb(16, 128, 128));
        assertEquals(0xFFFF0100, ImageUtils.yuvToArgb(82, 90, 240));
        byte[] y = {(byte) 235, (byte) 235, (byte) 235, (byte) 235, 0, 0, 16, 16};
        // pixel stride 2: the chroma of columns 2-3 is at index 2, not 1
        byte[] u = {(byte) 128, 0, (byte) 128, 0};
        byte[] v = {(byte) 128, 0, (byte) 128, 0};
        int[] out = new int[8];
        // out[6] is row 1, column 2. Rows 0 and 1 share chroma row 0, and column 2 halves to
        // chroma column 1. Y there is 16 with neutral chroma, so the pixel is black; out[1] uses
        // index 0 with Y 235 and is white.
        ImageUtils.convertYUV420ToARGB8888(y, u, v, 4, 2, 4, 4, 2, out);
        assertEquals(0xFFFFFFFF, out[1]);
        assertEquals(0xFF000000, out[6]);
    }

    @Test
    public void trackerKeepsTheMostConfidentFirstWithOneColourEach() {
        BoxTracker tracker = new BoxTracker(RuntimeEnvironment.getApplication());
        List<Detector.Recognition> results = new ArrayList<>();
        // Confidences rise with i (i/100), and there are two more results than colours in the
        // palette.
        for (int i = 0; i < BoxTracker.COLORS.length + 2; i++) {
            results.add(new Detector.Recognition("object " + i, i / 100f, new RectF(i, i, i + 1, i + 1)));
        }
        tracker.trackResults(results);
        // The tracker keeps as many objects as there are colours. The last and most confident
        // result, index COLORS.length + 1, comes first.
        assertEquals(BoxTracker.COLORS.length, tracker.trackedObjects.size());
        assertEquals("object " + (BoxTracker.COLORS.length + 1), tracker.trackedObjects.get(0).title);
        for (int i = 0; i < BoxTracker.COLORS.length; i++) {
            // Colours are handed out in palette order from the most confident down.
            assertEquals(BoxTracker.COLORS[i], tracker.trackedObjects.get(i).color);
        }
        // An empty result list clears every tracked object instead of keeping old boxes.
        tracker.trackResults(new ArrayList<>());
        assertTrue(tracker.trackedObjects.isEmpty());
    }
}
