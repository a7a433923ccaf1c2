/*
 * Tests the About screen's ad-free reward under Robolectric. Each test seeds the shared "lock"
 * preference through AppUtils, builds the activity, and then drives its ad-free button and
 * confirmation dialog. By the assertions, a lock of 1 means ads are off and 0 means ads are on.
 * Confirming with an ad loaded must set the lock, finish into the splash screen and enqueue Mywork
 * with a 30-minute delay. Mywork run on its own must clear the lock again.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.AboutUS_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Splash_Screen_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.shared.utils.prefs.AppUtils;

/** About's ad-free reward and its expiry. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void startTheApp() {
        // The host creates the manifest's providers as the app starts: WorkManager starts there.
        Robolectric.setupContentProvider(InitializationProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
    }

    /**
     * commit() writes synchronously, so the lock value is stored before setup() runs the activity
     * through its lifecycle.
     */
    static AboutUS_Activity about(int lock) {
        AppUtils.init(RuntimeEnvironment.getApplication());
        AppUtils.prefs.edit().putInt("lock", lock).commit();
        return Robolectric.buildActivity(AboutUS_Activity.class).setup().get();
    }

    /**
     * Clicks the ad-free button and confirms with the latest dialog's positive button. It then
     * drains the main looper so work posted to the main thread runs before the caller asserts.
     */
    static void removeAds(AboutUS_Activity about) {
        about.adFreeButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchingTheAdRemovesAdsForThirtyMinutesAndRestartsTheApp() throws Exception {
        AboutUS_Activity about = about(0);
        removeAds(about);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppUtils.getInt("lock", 0));
        assertTrue(about.isFinishing());
        // The restart is read from the shadow's record of started intents; the splash screen
        // itself is never launched.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(Splash_Screen_Activity.class.getName(), next.getComponent().getClassName());

        WorkManager workManager = WorkManager.getInstance(about);
        // WorkManager tags each request with its worker's class name, so this finds the enqueued
        // Mywork; get() blocks on the returned future.
        List<WorkInfo> work = workManager.getWorkInfosByTag(Mywork.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // 30 minutes is 1,800,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(30), work.get(0).getInitialDelayMillis());
    }

    @Test
    public void myworkRunAfterItsDelayBringsAdsBack() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        AppUtils.prefs.edit().putInt("lock", 1).commit();
        // Runnable::run as the executor runs the worker on the test thread, so doWork() returns
        // synchronously.
        Mywork work = TestWorkerBuilder.from(RuntimeEnvironment.getApplication(), Mywork.class, Runnable::run).build();
        assertEquals(ListenableWorker.Result.success(), work.doWork());
        assertEquals(0, AppUtils.getInt("lock", 1));
        // The toast is only read after the main looper drains, so one shown from posted work is
        // recorded too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAdLoadedSureOnlySaysSo() {
        AboutUS_Activity about = about(0);
        // A null interstitialAd makes the activity take its no-ad branch after confirmation.
        about.interstitialAd = null;
        removeAds(about);
        assertEquals("Ad not loaded, please try again", ShadowToast.getTextOfLatestToast());
        // Without an ad the lock stays 0 and no restart is started.
        assertEquals(0, AppUtils.getInt("lock", 0));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void withAdsAlreadyOffThereIsNoPrompt() {
        AboutUS_Activity about = about(1);
        about.adFreeButton.performClick();
        // With lock 1 the click shows a toast and no confirmation dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Already disable ad for 30 mint", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensTheStore() {
        AboutUS_Activity about = about(1);
        about.moreIconButton.performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI is built from the account_name resource, so the check follows that
        // resource rather than a fixed value.
        assertEquals("market://search?q=pub:" + about.getString(R.string.account_name), store.getDataString());
    }
}
