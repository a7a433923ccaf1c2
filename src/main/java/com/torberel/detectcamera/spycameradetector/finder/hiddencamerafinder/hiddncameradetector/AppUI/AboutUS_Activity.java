/*
 * About screen whose two buttons open the publisher's store listing and offer an interstitial ad.
 * When the saved "lock" value is 0, onCreate requests a banner and starts an interstitial load;
 * otherwise no ads are requested. The load callback stores its result in interstitialAd. The
 * dialog's Sure button reads that field later and shows the ad, or, if none is ready, starts
 * another load and asks the user to retry. The more-apps button tries the market scheme first and
 * falls back to a web search URL.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.listeners.AdSkipCallback;
import app.shared.utils.prefs.AppUtils;

public class AboutUS_Activity extends AppCompatActivity {


    /**
     * Null until a load succeeds and set back to null when one fails; the Sure button tests it
     * before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read once in onCreate, so a later change to the saved value is not seen until the screen is
     * created again.
     */
    public int lockState;
    public RelativeLayout moreIconButton,adFreeButton;

    /**
     * Load callback of this screen's interstitial; the ad's callbacks reach the screen through it.
     */
    public abstract class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * As an inner class, each callback captures the screen that built it, and this field
         * exposes that screen to code that holds only the callback.
         */
        public final AboutUS_Activity activity = AboutUS_Activity.this;
    }
    /**
     * Each call sends a new request and the result arrives later through the callback. A call made
     * while a load is pending starts a second one, and whichever callback runs last decides the
     * field.
     */
    public final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
       getString(R.string.interstital2), adRequest,
                new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        // The interstitialAd reference stays null until
                        // an ad is loaded.
                        interstitialAd = loadedAd;
                         // Here this is the load callback, not the activity.
                         interstitialAd.setFullScreenContentCallback(new AdSkipCallback(this));

                    }

                    // Clearing the field on failure sends the next Sure tap down the reload path.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd=null;

                    }
                });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        // getColor with a theme argument needs API 23, so older devices keep the theme's status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }
        AppUtils.init(this);
        lockState = AppUtils.getInt("lock", 0);
        moreIconButton=findViewById(R.id.more_icon_btn);
        adFreeButton=findViewById(R.id.ad_free);
        if (lockState==0) {

            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            loadInterstitialAd();
        }


        adFreeButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Uses the value cached in onCreate; any nonzero value shows the toast instead of
                // the dialog.
                if (lockState==0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AboutUS_Activity.this);
                    builder.setMessage("Watch Video Ad to remove ads for next 30 minutes?");
                    builder.setTitle("Remove Ads");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Sure",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // When no ad is ready this tap shows nothing; the new load's
                                    // result is only used by a later tap.
                                    if (interstitialAd != null) {
                                        interstitialAd.show(AboutUS_Activity.this);

                                    } else {

                                        loadInterstitialAd();

                                        Toast.makeText(AboutUS_Activity.this, "Ad not loaded, please try again", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                else
                {
                    Toast.makeText(AboutUS_Activity.this,"Already disable ad for 30 mint",Toast.LENGTH_LONG).show();
                }
            }
        });

        moreIconButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://search?q=pub:" + getString(R.string.account_name));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme, so the same publisher search opens as a
                    // web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + getString(R.string.account_name))));
                }
            }
        });
    }

}
