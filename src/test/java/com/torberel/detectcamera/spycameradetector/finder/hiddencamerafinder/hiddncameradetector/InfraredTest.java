/*
 * Checks the infrared camera screen end to end with Robolectric. A back camera is registered with
 * the camera shadow, the home screen's infrared tile is clicked, and the intent it starts is built
 * into MyInfraredCam. The fake surface holder does not fire its callbacks by itself. The test
 * therefore calls every registered callback by hand: first surfaceCreated, to see the preview run
 * on that holder, then surfaceDestroyed after the activity stops, to see the camera released.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Infrared.MyInfraredCam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The infrared camera screen. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class InfraredTest {
    @Test
    public void homeTileOpensALivePreviewThatIsReleasedWhenLeft() {
        // Registers camera id 0 as back-facing in the camera shadow before the screen is built, so
        // a camera is there for the screen to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        // The intent recorded from the tile click is passed to buildActivity, so the screen starts
        // with the same extras the home screen sent.
        MainApp_Activity home = HomeTest.home(1);
        home.infraredLayout.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<MyInfraredCam> controller = Robolectric.buildActivity(MyInfraredCam.class, intent).setup();
        MyInfraredCam screen = controller.get();

        // the window shows the preview surface
        SurfaceView preview = screen.findViewById(R.id.camera_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The screen's camera field is read only after surfaceCreated. The two assertions show the
        // preview runs on the very holder passed to the callbacks.
        Camera camera = screen.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        // a window over the screen pauses it and keeps the preview
        controller.pause();
        assertTrue(shadowOf(camera).isPreviewing());

        // The release is checked only after both stop and surfaceDestroyed. So the test proves
        // that leaving the screen and losing the surface together free the camera and clear the
        // field to null.
        controller.resume().pause().stop();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertTrue(shadowOf(camera).isReleased());
        assertNull(screen.camera);
    }
}
