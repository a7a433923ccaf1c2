/*
 * Sends the main menu to the screen that was picked before an interstitial ad was shown. The host
 * activity keeps that choice as a code in pendingScreen. After the ad is dismissed, codes 1 to 6
 * open, in order, the infrared camera, the object detector, three detection screens and the tips
 * screen; any other code opens nothing. A new interstitial is then loaded, and the activity's
 * interstitialAd reference is cleared as soon as an ad is on screen.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionTwo_SpyCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.TipTricks_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Infrared.MyInfraredCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;

public class MainMenuAdCallback extends FullScreenContentCallback {
    public final MainApp_Activity.AdLoadCallback host;

    @Override
    public void onAdDismissedFullScreenContent() {
        // These are separate ifs, but pendingScreen holds one value, so at most one screen starts;
        // for example, pendingScreen 4 starts only DetectionTwo_SpyCam.
        if (host.activity.pendingScreen == 1) {
            Intent intent = new Intent(host.activity, MyInfraredCam.class);
            host.activity.startActivity(intent);
        }
        if (host.activity.pendingScreen == 2) {
            Intent intent = new Intent(host.activity, DetectorActivity.class);
            host.activity.startActivity(intent);

        }
        if (host.activity.pendingScreen == 3) {
            Intent intent = new Intent(host.activity, DetectionOne_Activity.class);
            host.activity.startActivity(intent);

        }
        if (host.activity.pendingScreen == 4) {
            Intent intent = new Intent(host.activity, DetectionTwo_SpyCam.class);
            host.activity.startActivity(intent);

        }
        if (host.activity.pendingScreen == 5) {
            Intent intent = new Intent(host.activity, DetectionThree_Activity.class);
            host.activity.startActivity(intent);

        }
        if (host.activity.pendingScreen == 6) {
            Intent intent = new Intent(host.activity, TipTricks_Activity.class);
            host.activity.startActivity(intent);

        }
        // Runs after any navigation and also when no code matched, so a fresh ad is requested on
        // every dismissal.
        host.activity.loadInterstitialAd();
    }

    public MainMenuAdCallback(MainApp_Activity.AdLoadCallback host) {
        this.host = host;
    }

    /**
     * A failed show only returns: pendingScreen is not acted on and no new ad is loaded here.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        host.activity.interstitialAd = null;
    }
}
