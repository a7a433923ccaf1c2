/*
 * Subclasses supply the layout, the preview size and the frame handling; this class owns the
 * camera2 lifecycle. onResume starts a handler thread. Once the TextureView surface exists,
 * openCamera picks a camera and startPreview sends frames both to that surface and to a two-image
 * YUV reader. Each reader callback runs on the handler thread and admits one frame at a time:
 * isImageOpen blocks further frames until the subclass runs nextImageCallback, and pixels are
 * converted only when it runs imageConverter. onPause closes the camera before stopping and
 * joining the thread.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.ImageUtils;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Base of a screen that runs on camera frames: it previews the back camera with camera2, converts
 * each YUV_420_888 frame to ARGB on demand and hands it to processImage, one frame at a time. The
 * camera permission is already held when it opens.
 */
public abstract class CameraActivity extends AppCompatActivity implements ImageReader.OnImageAvailableListener {
    public static final Logger LOGGER = new Logger();
    /**
     * Bounds that changeThreads keeps the thread count within when the plus and minus buttons are
     * used.
     */
    public static final int MIN_THREADS = 1;
    public static final int MAX_THREADS = 9;

    /**
     * Both stay 0 until something sets them. While previewWidth is 0, openCamera asks for a size
     * and onImageAvailable drops every frame.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;
    /**
     * Allocated lazily on the first admitted frame at previewWidth times previewHeight. For
     * example, 640 by 480 gives 307200 ints, which are reused for every later frame.
     */
    public int[] rgbBytes = null;
    /** The Y, U and V planes of the frame being converted, kept from frame to frame. */
    public final byte[][] yuvBytes = new byte[3][];
    /**
     * Set for each admitted frame. Running it copies the current image's planes and fills
     * rgbBytes; if it is never run, no conversion is paid for.
     */
    public Runnable imageConverter;
    /**
     * Closes the current Image and lets the next frame in. If it is never run, isImageOpen stays
     * true and all later frames are closed unseen.
     */
    public Runnable nextImageCallback;
    /** True from a frame's arrival until nextImageCallback lets the next one in. */
    public boolean isImageOpen = false;

    public TextView frameValueTextView, cropValueTextView, inferenceTimeTextView, threadsTextView;
    public TextureView textureView;
    public SurfaceTexture previewTexture;
    /**
     * Both are created in onResume and nulled in onPause, so runInBackground drops any work posted
     * while paused.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public ImageReader previewReader;

    public abstract int getLayoutId();

    public abstract Size getDesiredPreviewSize();

    /**
     * Called from openCamera with the desired size and the sensor orientation in degrees (0 when
     * unknown), before the camera is opened.
     */
    public abstract void onPreviewSizeChosen(Size size, int rotation);

    /**
     * Called on the handler thread for each admitted frame, with imageConverter and
     * nextImageCallback already set for that frame.
     */
    public abstract void processImage();

    /**
     * Called on the UI thread from changeThreads with the new count, already checked to be in
     * range.
     */
    public abstract void onIntSettingChanged(int value);

    /**
     * Called on the UI thread each time the switch in the layout changes state.
     */
    public abstract void onFlagSettingChanged(boolean enabled);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in the subclass's layout.
        setContentView(getLayoutId());
        textureView = findViewById(R.id.texture);
        frameValueTextView = findViewById(R.id.frame_info);
        cropValueTextView = findViewById(R.id.crop_info);
        inferenceTimeTextView = findViewById(R.id.inference_info);
        threadsTextView = findViewById(R.id.threads);
        findViewById(R.id.plus).setOnClickListener(v -> changeThreads(1));
        findViewById(R.id.minus).setOnClickListener(v -> changeThreads(-1));
        CompoundButton flagSwitch = findViewById(R.id.api_info_switch);
        flagSwitch.setOnCheckedChangeListener((button, isChecked) -> onFlagSettingChanged(isChecked));
    }

    /** Steps the thread count within MIN_THREADS..MAX_THREADS and hands it on. */
    public void changeThreads(int step) {
        // Reads the current count back from the view's text. For example, "4" with a step of 1
        // becomes 5 and is applied, while "9" with a step of 1 becomes 10 and is ignored.
        int threads = Integer.parseInt(threadsTextView.getText().toString()) + step;
        if (threads < MIN_THREADS || threads > MAX_THREADS) {
            return;
        }
        threadsTextView.setText(String.valueOf(threads));
        onIntSettingChanged(threads);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread is made on every resume because onPause quits and drops the old one.
        handlerThread = new HandlerThread("inference");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // After a pause the surface usually still exists, so the camera opens at once; on first
        // start it waits for the listener.
        if (textureView.isAvailable()) {
            previewTexture = textureView.getSurfaceTexture();
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                    previewTexture = texture;
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before the thread quits, so no new camera callback is queued for a
        // stopping looper.
        closeCamera();
        handlerThread.quitSafely();
        try {
            // Waits for work already queued on the thread, such as a frame in processing, to
            // finish before the handler is dropped.
            handlerThread.join();
        } catch (InterruptedException e) {
            LOGGER.error(e, "Interrupted while stopping the background thread");
        }
        handlerThread = null;
        handler = null;
        super.onPause();
    }

    /**
     * Synchronized with a null check so work posted between onPause and the next onResume is
     * silently discarded.
     */
    public synchronized void runInBackground(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    /** Opens the back camera (else the first one); the preview size is chosen once. */
    public void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                LOGGER.debug("No camera found");
                return;
            }
            // Falls back to the first listed camera when none faces back.
            String cameraId = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING can be null, so it is checked before being unboxed.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
            }
            // A null orientation is passed on as 0.
            Integer orientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Once previewWidth is nonzero, later resumes reuse the size chosen the first time.
            if (previewWidth == 0) {
                onPreviewSizeChosen(getDesiredPreviewSize(), orientation != null ? orientation : 0);
            }
            // The state callbacks run on the handler thread passed as the last argument.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // On a disconnect or error the device is closed and forgotten, so closeCamera
                    // skips it and no preview starts.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            LOGGER.error(e, "Cannot open the camera");
        }
    }

    /** Sends the camera's frames to the preview and to this screen's image reader. */
    public void startPreview() {
        try {
            // With two buffers, one frame can stay open in processing while the camera fills the
            // other.
            previewReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.YUV_420_888, 2);
            previewReader.setOnImageAvailableListener(this, handler);
            // The texture's buffer is sized to the chosen preview size so both outputs receive
            // frames of the same size.
            previewTexture.setDefaultBufferSize(previewWidth, previewHeight);
            Surface surface = new Surface(previewTexture);
            CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            request.addTarget(previewReader.getSurface());
            // The session must list every surface the request targets, here the preview and the
            // reader.
            cameraDevice.createCaptureSession(Arrays.asList(surface, previewReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    try {
                        // A repeating request streams frames until the session closes; no
                        // per-capture callback is needed.
                        session.setRepeatingRequest(request.build(), null, handler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        LOGGER.error(e, "Cannot start the preview");
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    LOGGER.debug("Camera session configuration failed");
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            LOGGER.error(e, "Cannot start the preview");
        }
    }

    /**
     * Closes the session, then the device, then the reader, nulling each one so a repeated call
     * does nothing.
     */
    public void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }
    }

    /** Takes the latest frame, unless the one before is still open. */
    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage discards any older queued frames and keeps only the newest.
        final Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // A frame that arrives while another is still open, or before a size is chosen, is closed
        // at once so its buffer goes back to the reader.
        if (isImageOpen || previewWidth == 0) {
            image.close();
            return;
        }
        isImageOpen = true;
        if (rgbBytes == null) {
            rgbBytes = new int[previewWidth * previewHeight];
        }
        final Image.Plane[] planes = image.getPlanes();
        // The planes are captured now, but copying them is deferred until the subclass asks for
        // pixels.
        imageConverter = () -> {
            for (int i = 0; i < planes.length; i++) {
                yuvBytes[i] = bytes(planes[i], yuvBytes[i]);
            }
            // U and V share plane 1's row and pixel stride.
            ImageUtils.convertYUV420ToARGB8888(yuvBytes[0], yuvBytes[1], yuvBytes[2], previewWidth, previewHeight,
                    planes[0].getRowStride(), planes[1].getRowStride(), planes[1].getPixelStride(), rgbBytes);
        };
        nextImageCallback = () -> {
            // The image is closed before the flag is cleared, so its buffer is free before the
            // next frame is admitted.
            image.close();
            isImageOpen = false;
        };
        processImage();
    }

    /** Copies the plane into reuse when it has the plane's size, else into a new array. */
    public static byte[] bytes(Image.Plane plane, byte[] reuse) {
        ByteBuffer buffer = plane.getBuffer();
        // Rewinding makes the copy start at the beginning of the buffer whatever its current
        // position.
        buffer.rewind();
        // For example, a plane with 307200 bytes left reuses a 307200-byte array, while any other
        // length gets a new array.
        byte[] data = reuse != null && reuse.length == buffer.remaining() ? reuse : new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    }
}
