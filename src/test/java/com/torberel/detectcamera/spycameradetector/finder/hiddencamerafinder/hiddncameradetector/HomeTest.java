/*
 * Drives the home screen under Robolectric. The "lock" preference is seeded through AppUtils
 * before each build: 1 for ads off, 0 for ads on. TILES and SCREENS are parallel arrays, so tile i
 * must open SCREENS[i] and both must change together. With ads on, a tile shows the loaded
 * interstitial and records a pending screen, which is started once the main looper runs. Without a
 * loaded ad, the tile opens its screen at once and a new ad is requested. The drawer and the about
 * snackbar are checked with ads off.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.AboutUS_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionTwo_SpyCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.TipTricks_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Infrared.MyInfraredCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.shared.utils.prefs.AppUtils;

/** Home tiles, the interstitial hand-over, the drawer and the about snackbar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final int[] TILES = {R.id.infra_click, R.id.object_detection_click, R.id.layout_hold_1, R.id.layout_hold_2,
            R.id.layout_hold_3, R.id.layout_hold_4, R.id.layout_hold_5};
    static final Class<?>[] SCREENS = {MyInfraredCam.class, DetectorActivity.class, DetectionOne_Activity.class,
            DetectionTwo_SpyCam.class, DetectionThree_Activity.class, TipTricks_Activity.class, AboutUS_Activity.class};

    static MainApp_Activity home(int lock) {
        AppUtils.init(RuntimeEnvironment.getApplication());
        AppUtils.prefs.edit().putInt("lock", lock).commit();
        // commit() stores the lock synchronously before setup() runs the activity.
        return Robolectric.buildActivity(MainApp_Activity.class).setup().get();
    }

    static String next(Activity activity) {
        // The main looper is drained first, since with an ad showing the screen is only started by
        // work the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withAdsOffEachTileOpensItsScreenAtOnce() {
        MainApp_Activity home = home(1);
        // With ads off no interstitial is loaded at all.
        assertNull(home.interstitialAd);
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withAdsOnATileShowsTheLoadedAdThenOpensItsScreenWhenItIsDismissed() {
        MainApp_Activity home = home(0);
        // Only the first six tiles are checked in this loop.
        for (int i = 0; i < TILES.length - 1; i++) {
            assertNotNull(home.interstitialAd);
            home.findViewById(TILES[i]).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            // pendingScreen holds the tile's 1-based position while the ad is up: the first tile
            // gives 1.
            assertEquals(i + 1, home.pendingScreen);
            assertEquals(SCREENS[i].getName(), next(home));
        }
    }

    @Test
    public void withAdsOnAndNoAdLoadedATileOpensItsScreenAtOnceAndLoadsAnother() {
        MainApp_Activity home = home(0);
        for (int i = 0; i < TILES.length; i++) {
            home.interstitialAd = null;
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
            // After each of the first six tiles a new ad is loaded; the About tile, index 6, loads
            // none.
            assertEquals(i < 6, home.interstitialAd != null);
        }
    }

    /** Lets the drawer's slide run to its end, as frames drawn over a second would. */
    static void settle(MainApp_Activity home) {
        // The drawer slides through a scroller. Advancing the clock one second and calling
        // computeScroll carries it to its end, and a final drain delivers the resulting state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensAndItsItemsCloseItOrOpenScreens() {
        MainApp_Activity home = home(1);
        home.findViewById(R.id.nav_btn).performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // menuItem1 only closes the drawer; items 2 to 6 open screens.
        home.menuItem1.performClick();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.LEFT));
        View[] items = {home.menuItem2, home.menuItem3, home.menuItem4, home.menuItem5, home.menuItem6};
        Class<?>[] screens = {DetectionOne_Activity.class, DetectionTwo_SpyCam.class, DetectionThree_Activity.class,
                TipTricks_Activity.class, AboutUS_Activity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutIconShowsTheSnackbarWithARedCloseAction() {
        MainApp_Activity home = home(1);
        home.aboutButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = home.findViewById(com.google.android.material.R.id.snackbar_text);
        TextView action = home.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("This App is used to detect hidden camera near by.", text.getText().toString());
        assertEquals("CLOSE", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        // The close action is tinted with the platform's holo_red_light colour.
        assertEquals(home.getResources().getColor(android.R.color.holo_red_light), action.getCurrentTextColor());
    }
}
