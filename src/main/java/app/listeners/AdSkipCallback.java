package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.AboutUS_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Splash_Screen_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Mywork;

import d.z.n;
import d.z.t;
import d.z.u;

import java.util.concurrent.TimeUnit;

/**
 * Callback for the About screen's interstitial ad.
 */
public class AdSkipCallback extends e.d.b.c.a.k {
    public final AboutUS_Activity.AdLoadCallback host;

    /**
     * Schedules Mywork to run once, stores lock=1, then finishes this screen and reopens the
     * splash screen.
     */
    @Override
    public void a() {
        Toast.makeText(host.activity, "Congratulation you will not see Ad!!", Toast.LENGTH_LONG).show();
        // Schedule Mywork once, with an initial delay of 30 minutes
        u.a builder = new n.a(Mywork.class);
        TimeUnit unit = TimeUnit.MINUTES;
        // 30 minutes is 1,800,000 ms.
        builder.b.g = unit.toMillis(30L);
        // Rejects a delay that would overflow when added to the current time. Thirty minutes never
        // trips this.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        n request = (n) builder.a();
        t workManager = d.z.x.l.b();
        // Fails loudly if the work manager is unavailable, so the request is never silently
        // dropped.
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        workManager.a(request);
        e.d.b.d.a.n(host.activity);
        SharedPreferences.Editor editor=  e.d.b.d.a.a_3.edit();
        editor.putInt("lock",1);
        // commit() writes synchronously, so the lock is saved before this activity finishes and
        // the splash screen starts.
        editor.commit();
        host.activity.finish();
        Intent intent=new Intent(host.activity, Splash_Screen_Activity.class);
        host.activity.startActivity(intent);
    }

    public AdSkipCallback(AboutUS_Activity.AdLoadCallback host) {
        this.host = host;
    }

    @Override
    public void b(e.d.b.c.a.a adError) {
    }

    @Override
    public void c() {
        host.activity.interstitialAd = null;
    }
}
