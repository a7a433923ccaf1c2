/*
 * Lists four hidden-camera tip cards and opens Tips_Details_Activity with a "type" extra of "bed",
 * "room", "bath" or "out" for the card tapped. Ads depend on the stored "lock" preference: when it
 * is 0, a banner loads and an interstitial is loaded ahead of time. A card tap then shows the
 * interstitial if one is ready and records the card in pendingCard without opening the details
 * here. Otherwise the tap starts a new interstitial load and opens the details at once. With any
 * other lock value, taps open the details directly.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;
import app.listeners.TipsTypeAdCallback;
import app.shared.utils.prefs.AppUtils;

public class TipTricks_Activity extends AppCompatActivity {

    public RelativeLayout cardDetect1,cardDetect2, cardDetect3,cardDetect4;
    public ImageView backButton;
    public InterstitialAd interstitialAd;
    /**
     * 0 until a card tap shows the interstitial, then the number (1 to 4) of the card tapped; it
     * is never reset in this class.
     */
    public int pendingCard = 0;
    /**
     * Copy of the "lock" preference read in onCreate; 0 turns ads on, and any other value skips
     * every ad path.
     */
    public int adLock;

    /**
     * Load callback of this screen's interstitial; the ad's callbacks reach the screen through it.
     */
    public abstract class AdLoadCallback extends InterstitialAdLoadCallback {
        public final TipTricks_Activity activity = TipTricks_Activity.this;
    }

    /**
     * Loads asynchronously with a default request. On failure interstitialAd becomes null, so the
     * next card tap opens details directly and retries the load. On success the ad is stored for
     * the next tap.
     */
    public final void loadInterstitialAd()
    {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The anonymous subclass of AdLoadCallback is what lets onAdLoaded hand the activity to
        // the content callback.
        InterstitialAd.load(TipTricks_Activity.this,getString(R.string.interstital2), adRequest, new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A null ad sends the next card tap down the path that opens the details without
                // an ad.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Kept so a later card tap can show it; a failed reload sets it back to null.
                interstitialAd = ad;
                // Here this refers to the load callback, which holds the activity.
                ad.setFullScreenContentCallback(new TipsTypeAdCallback(this));
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_tricks_activity);

        // init runs before getInt; if no "lock" value is stored, the default 0 turns ads on.
        AppUtils.init(this);
        adLock = AppUtils.getInt("lock", 0);

        if(adLock == 0)
        {

            // The banner is only requested when ads are on; with the lock set, the view is left
            // unloaded.
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            mAdView.loadAd(adRequest);
            loadInterstitialAd();


        }




        // getColor(int, Theme) needs API 23, hence the version check; older devices keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain, getTheme()));
        }

        cardDetect1 = findViewById(R.id.card_detect_1);
        cardDetect2 = findViewById(R.id.card_detect_2);
        cardDetect3 = findViewById(R.id.card_detect_3);
        cardDetect4 = findViewById(R.id.card_detect_4);
        backButton = findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and starts the main screen explicitly, then also runs the
                // default back handling.
                finish();
                startActivity(new Intent(TipTricks_Activity.this, MainApp_Activity.class));
                onBackPressed();
            }
        });

        // Card 1 (type "bed"). With ads on and an ad ready, only the ad is shown and pendingCard
        // becomes 1. With no ad ready, a reload starts and the details open right away.
        cardDetect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(adLock == 0)
                {


                    if(interstitialAd != null)
                    {
                        interstitialAd.show(TipTricks_Activity.this);
                        pendingCard = 1;
                    }
                    else
                    {
                        loadInterstitialAd();
                        Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                        i.putExtra("type","bed");
                        startActivity(i);
                    }
                }
                else
                {
                    Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                    i.putExtra("type","bed");
                    startActivity(i);
                }

            }
        });

        // Same flow as card 1, with type "room" and pendingCard 2.
        cardDetect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(adLock == 0)
                {


                    if(interstitialAd != null)
                    {
                        interstitialAd.show(TipTricks_Activity.this);
                        pendingCard = 2;
                    }
                    else
                    {
                        loadInterstitialAd();
                        Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                        i.putExtra("type","room");
                        startActivity(i);
                    }
                }
                else
                {

                    Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                    i.putExtra("type","room");
                    startActivity(i);
                }

            }
        });

        // Same flow as card 1, with type "bath" and pendingCard 3.
        cardDetect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(adLock == 0)
                {


                    if(interstitialAd != null)
                    {
                        interstitialAd.show(TipTricks_Activity.this);
                        pendingCard = 3;
                    }
                    else
                    {
                        loadInterstitialAd();
                        Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                        i.putExtra("type","bath");
                        startActivity(i);
                    }

                }
                else {
                    Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                    i.putExtra("type","bath");
                    startActivity(i);
                }

            }
        });

        // Same flow as card 1, with type "out" and pendingCard 4.
        cardDetect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(adLock == 0)
                {


                    if(interstitialAd != null)
                    {
                        interstitialAd.show(TipTricks_Activity.this);
                        pendingCard = 4;
                    }
                    else
                    {
                        loadInterstitialAd();
                        Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                        i.putExtra("type","out");
                        startActivity(i);
                    }



                }
                else
                {
                    Intent i = new Intent(TipTricks_Activity.this, Tips_Details_Activity.class);
                    i.putExtra("type","out");
                    startActivity(i);
                }

            }
        });


    }



}
