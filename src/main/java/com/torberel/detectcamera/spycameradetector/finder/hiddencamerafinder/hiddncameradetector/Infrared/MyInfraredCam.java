/*
 * Uses the old android.hardware.Camera API through the SurfaceHolder callbacks of a SurfaceView.
 * The camera is opened and its preview started only once the surface exists, and it is released
 * when the surface goes away. Any failure while opening is turned into a short toast after
 * releasing whatever was acquired.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Infrared;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import java.io.IOException;

/**
 * Live camera preview, full screen: the camera opens when the preview surface shows and is
 * released when the screen is left.
 */
@SuppressWarnings("deprecation")
public class MyInfraredCam extends AppCompatActivity implements SurfaceHolder.Callback {
    public Camera camera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infrared_activity);
        SurfaceView preview = findViewById(R.id.camera_preview);
        // Registering here defers all camera work until surfaceCreated, because the preview needs
        // a live surface to draw on.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // open() with no id takes the first back-facing camera and returns null when there is
            // none. The NullPointerException on the next line then lands in the RuntimeException
            // catch.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            Toast.makeText(this, "Camera not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * This runs both after a failed open and from surfaceDestroyed.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling makes a second call a no-op and stops a later call from touching a released
            // camera.
            camera = null;
        }
    }
}
