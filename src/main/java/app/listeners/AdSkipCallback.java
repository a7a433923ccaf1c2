/*
 * Handles the full-screen ad shown through the About screen's load callback. When the ad is
 * dismissed, it shows a toast and queues a one-time Mywork job with WorkManager, delayed by 30
 * minutes. It then writes 1 under "lock" in AppUtils.prefs, finishes the activity and opens
 * Splash_Screen_Activity. The host's activity also has its interstitialAd field cleared as soon as
 * the ad appears.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.AboutUS_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Splash_Screen_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Mywork;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.shared.utils.prefs.AppUtils;

import java.util.concurrent.TimeUnit;

public class AdSkipCallback extends FullScreenContentCallback {
    public final AboutUS_Activity.AdLoadCallback host;

    @Override
    public void onAdDismissedFullScreenContent() {
        Toast.makeText(host.activity, "Congratulation you will not see Ad!!", Toast.LENGTH_LONG).show();
        // Schedule Mywork once, with an initial delay of 30 minutes
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(Mywork.class);
        builder.setInitialDelay(30, TimeUnit.MINUTES);
        OneTimeWorkRequest request = builder.build();
        WorkManager workManager = WorkManager.getInstance(host.activity);
        workManager.enqueue(request);
        // Initialises AppUtils with the activity before its prefs field is read on the next line.
        AppUtils.init(host.activity);
        SharedPreferences.Editor editor=  AppUtils.prefs.edit();
        editor.putInt("lock",1);
        // commit writes synchronously, so the value is stored before the activity finishes and the
        // splash screen starts.
        editor.commit();
        // Finishing first means the splash screen replaces this activity instead of stacking on
        // top of it.
        host.activity.finish();
        Intent intent=new Intent(host.activity, Splash_Screen_Activity.class);
        host.activity.startActivity(intent);
    }

    public AdSkipCallback(AboutUS_Activity.AdLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        host.activity.interstitialAd = null;
    }
}
