// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a load completes on the main looper;
// show() then reports the ad shown and, as a person closing it would, dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * Always loads, ignoring the ad unit; onAdFailedToLoad never fires.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(shown::onAdShowedFullScreenContent);
            main.post(shown::onAdDismissedFullScreenContent);
        }
    }
}
