/*
 * Opens the detail screen for the tip card that was picked before the tips screen's interstitial
 * ad was dismissed. It starts Tips_Details_Activity for the card stored in pendingCard and passes
 * a "type" extra: 1 gives "bed", 2 "room", 3 "bath" and 4 "out". Any other value opens nothing. A
 * new interstitial is loaded after every dismissal, and the activity's interstitialAd field is
 * cleared as soon as an ad shows.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.TipTricks_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Tips_Details_Activity;

public class TipsTypeAdCallback extends FullScreenContentCallback {
    public final TipTricks_Activity.AdLoadCallback host;

    @Override
    public void onAdDismissedFullScreenContent() {
        // pendingCard holds a single value, so at most one details screen starts per dismissal.
        if (host.activity.pendingCard == 1) {

           Intent intent = new Intent(host.activity, Tips_Details_Activity.class);
            intent.putExtra("type", "bed");
            host.activity.startActivity(intent);

        }
        if (host.activity.pendingCard == 2) {

            final Intent intent = new Intent(host.activity, Tips_Details_Activity.class);
            intent.putExtra("type", "room");
            host.activity.startActivity(intent);
        }
        if (host.activity.pendingCard == 3) {

            final Intent intent = new Intent(host.activity, Tips_Details_Activity.class);
            intent.putExtra("type", "bath");
            host.activity.startActivity(intent);
        }
        if (host.activity.pendingCard == 4) {

            final Intent intent = new Intent(host.activity, Tips_Details_Activity.class);
            intent.putExtra("type", "out");
            host.activity.startActivity(intent);
        }
        // Runs whether or not a card matched, so the next tap has a fresh ad to show.
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
       host.activity.interstitialAd = null;
    }

    public TipsTypeAdCallback(TipTricks_Activity.AdLoadCallback host) {
        this.host = host;
    }

    /**
     * A failed show returns without opening a details screen or loading another ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

}
