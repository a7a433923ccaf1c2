/*
 * Start screen that initializes two ad SDKs and loads a banner when the stored "lock" value is 0.
 * Two campaign images open store pages. Tapping the animation opens the main menu and closes this
 * screen.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.shared.utils.prefs.AppUtils;

public class Start_Activity extends AppCompatActivity {

    public LottieAnimationView animationView;
    public int lockState;
    public ImageView campaign1, campaign2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        campaign1 = (ImageView) findViewById(R.id.campagin1);
        campaign2 = (ImageView) findViewById(R.id.campagin2);


        // Both SDKs are initialized before the banner request below. The completion callback is
        // empty, so the request does not wait for initialization to finish.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        campaign1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a web URI lets the system pick the handler, such as the store
                // app or a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.store.first"));
                startActivity(intent);
            }
        });


        campaign2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.store.second"));
                startActivity(intent);
            }
        });

        AppUtils.init(Start_Activity.this);
        lockState = AppUtils.getInt("lock", 0);
        // Same lock rule as the other screens: only 0 loads the banner.
        if (lockState == 0) {
            AdView adView = findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        // The themed getColor overload requires API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Start_Activity.this.getResources().getColor(R.color.colormain, getTheme()));
        }


        animationView = (LottieAnimationView) findViewById(R.id.anim_2);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish() removes this screen, so pressing back on the main menu does not
                // return here.
                startActivity(new Intent(Start_Activity.this, MainApp_Activity.class));
                finish();
            }
        });
    }
}
