package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: boots the manifest's launcher activity, lets the splash
 * delay pass and prints the screen that opened, without and then with the camera permission.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest, so this follows whatever activity the manifest
        // names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Not held comes before held because a grant cannot be taken back within the run.
        for (boolean cameraHeld : new boolean[]{false, true}) {
            if (cameraHeld) {
                shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            }
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            // Same 3-second wait as LaunchTest.splashTo.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent opened = shadowOf(splash).getNextStartedActivity();
            System.out.println("camera permission " + (cameraHeld ? "held" : "not held") + ": "
                    + launcher.getSimpleName() + " opened " + opened.getComponent().getClassName());
        }
    }
}
