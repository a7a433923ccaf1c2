/*
 * Covers the launch path. The splash screen finishes after its delay and opens PermissionActivity
 * or Start_Activity, depending on whether the camera permission is granted. PermissionActivity
 * stays open on a denial and moves on to Start_Activity on a grant. Start_Activity opens two store
 * links and MainApp_Activity, and empties its banner text once the "lock" preference is 1.
 * Permissions are granted through the application shadow, so a grant stays in force for the rest
 * of that test.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Splash_Screen_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Start_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Permissions.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.shared.utils.prefs.AppUtils;

/** Splash, camera permission, start screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Grants the permission before building the splash, so it is already held when the splash
     * starts. It checks that the splash is still open, then advances the main looper's clock three
     * seconds so the delayed step runs and finishes it. It returns the intent the splash started.
     */
    static Intent splashTo(boolean cameraHeld) {
        if (cameraHeld) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        Activity splash = Robolectric.buildActivity(Splash_Screen_Activity.class).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensStartWithTheCameraPermissionElseAsksForIt() {
        // The false case must run first: splashTo(false) never withdraws an earlier grant, so
        // reversing the order would send both splashes to Start_Activity.
        assertEquals(PermissionActivity.class.getName(), splashTo(false).getComponent().getClassName());
        assertEquals(Start_Activity.class.getName(), splashTo(true).getComponent().getClassName());
    }

    @Test
    public void grantingTheCameraOpensStartAndRefusingKeepsTheScreen() {
        // Building with setup() makes the activity request the camera permission. The request code
        // the shadow recorded is reused for both results, so they answer that same request.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] camera = {Manifest.permission.CAMERA};

        // A denial keeps the screen open and puts text containing "denied" into permission_text.
        // Clicking permission_btn then requests again with the same code.
        activity.onRequestPermissionsResult(code, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        assertTrue(((TextView) activity.findViewById(R.id.permission_text)).getText().toString().contains("denied"));
        activity.findViewById(R.id.permission_btn).performClick();
        assertEquals(code, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(code, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(Start_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensStoreLinksAndHomeAndShowsTheBannerOnlyWithAds() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // The banner is checked through its text: "Ad" while ads are on, and empty in the second
        // activity built after lock is set to 1.
        assertEquals("Ad", ((AdView) start.findViewById(R.id.adView)).getText().toString());
        start.campaign1.performClick();
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.store.first", link.getDataString());
        start.campaign2.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.store.second", shadowOf(start).getNextStartedActivity().getDataString());
        start.animationView.performClick();
        assertEquals(MainApp_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // AppUtils.prefs must already be set here, because this test never calls AppUtils.init.
        // commit() writes before returning, so the next Start_Activity is built with lock already
        // 1.
        AppUtils.prefs.edit().putInt("lock", 1).commit();
        Start_Activity adFree = Robolectric.buildActivity(Start_Activity.class).setup().get();
        assertEquals("", ((AdView) adFree.findViewById(R.id.adView)).getText().toString());
    }
}
