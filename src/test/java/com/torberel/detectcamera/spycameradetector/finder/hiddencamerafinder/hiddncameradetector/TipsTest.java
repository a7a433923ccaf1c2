/*
 * Tests the tips list and its detail screen. Each of the four cards opens Tips_Details_Activity
 * with a "type" extra. With the lock preference at 1 the card opens at once. With 0 and an
 * interstitial ad present, the click starts nothing, records the card in pendingCard, and the
 * details open only once the main looper is idled. The detail screen fills a fixed number of lines
 * per type and hides the rest.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.TipTricks_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Tips_Details_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shared.utils.prefs.AppUtils;

/** Tips and tricks, tip details. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    /**
     * CARDS and TYPES are parallel arrays: card i must open the type at index i, so card_detect_3
     * opens "bath".
     */
    static final int[] CARDS = {R.id.card_detect_1, R.id.card_detect_2, R.id.card_detect_3, R.id.card_detect_4};
    static final String[] TYPES = {"bed", "room", "bath", "out"};

    /**
     * init runs first so prefs exists. The lock value is committed before the activity is built,
     * so it is in place from the activity's creation.
     */
    static TipTricks_Activity tips(int lock) {
        AppUtils.init(RuntimeEnvironment.getApplication());
        AppUtils.prefs.edit().putInt("lock", lock).commit();
        return Robolectric.buildActivity(TipTricks_Activity.class).setup().get();
    }

    /**
     * Fails with a NullPointerException rather than an assertion when no activity was started,
     * since the component of a null intent is read.
     */
    static String typeOpened(TipTricks_Activity tips) {
        Intent intent = shadowOf(tips).getNextStartedActivity();
        assertEquals(Tips_Details_Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("type");
    }

    @Test
    public void withAdsOffEachCardOpensItsTipsAndBackReturnsHome() {
        TipTricks_Activity tips = tips(1);
        for (int i = 0; i < CARDS.length; i++) {
            tips.findViewById(CARDS[i]).performClick();
            assertEquals(TYPES[i], typeOpened(tips));
        }
        tips.backButton.performClick();
        assertEquals(MainApp_Activity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void withAdsOnTheLoadedAdShowsFirstAndTheChosenCardOpensWhenItIsDismissed() {
        TipTricks_Activity tips = tips(0);
        for (int i = 0; i < CARDS.length; i++) {
            tips.findViewById(CARDS[i]).performClick();
            assertNull(shadowOf(tips).getNextStartedActivity());
            // pendingCard counts from 1: clicking CARDS[0] leaves it at 1, and CARDS[3] at 4.
            assertEquals(i + 1, tips.pendingCard);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(TYPES[i], typeOpened(tips));
        }
    }

    @Test
    public void withAdsOnAndNoAdLoadedTheCardOpensAtOnce() {
        TipTricks_Activity tips = tips(0);
        for (int i = 0; i < CARDS.length; i++) {
            // With interstitialAd null, the details must start straight from the click without
            // idling the looper. The field is nulled before every click, not just once.
            tips.interstitialAd = null;
            tips.findViewById(CARDS[i]).performClick();
            assertEquals(TYPES[i], typeOpened(tips));
        }
    }

    @Test
    public void detailsShowTheLinesOfTheirType() {
        // lines[t] is how many tip lines TYPES[t] fills. For "bath" it is 4, so tip1 to tip4 are
        // visible with text, while tip5 and tip6 are GONE and empty.
        int[] lines = {6, 5, 4, 2};
        int[] views = {R.id.tip1, R.id.tip2, R.id.tip3, R.id.tip4, R.id.tip5, R.id.tip6};
        for (int t = 0; t < TYPES.length; t++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tips_Details_Activity.class).putExtra("type", TYPES[t]);
            Tips_Details_Activity details = Robolectric.buildActivity(Tips_Details_Activity.class, intent).setup().get();
            for (int v = 0; v < views.length; v++) {
                TextView line = details.findViewById(views[v]);
                assertEquals(TYPES[t] + " line " + v, v < lines[t] ? View.VISIBLE : View.GONE, line.getVisibility());
                assertEquals(v < lines[t], line.getText().length() > 0);
            }
        }
        // Compares the sixth bed line with the activity's bedTip6 field, so the exact text is
        // checked, not just that it is non-empty.
        Intent bed = new Intent(RuntimeEnvironment.getApplication(), Tips_Details_Activity.class).putExtra("type", "bed");
        Tips_Details_Activity details = Robolectric.buildActivity(Tips_Details_Activity.class, bed).setup().get();
        assertEquals(details.bedTip6, details.tipText6.getText().toString());
    }
}
