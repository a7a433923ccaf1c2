/*
 * Main menu screen with a side drawer, six drawer rows handled by separate listener classes, an
 * about snackbar, and tiles that open the detector, tips and about screens. When the stored "lock"
 * value is 0, it loads a banner and an interstitial. In that case a tap on any tile but the about
 * tile shows the interstitial if one is loaded and stores the chosen screen in pendingScreen
 * instead of starting it. Otherwise the tap opens the screen directly and requests a new
 * interstitial. With any other lock value, every tile opens its screen without ads.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Infrared.MyInfraredCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.listeners.MainAppToggleListener;
import app.listeners.MainMenuAdCallback;
import app.listeners.MenuItem4Listener;
import app.listeners.MenuItem5Listener;
import app.listeners.MenuItem6Listener;
import app.listeners.OpenDetectionOneListener;
import app.listeners.OpenDetectionTwoListener;
import app.shared.utils.prefs.AppUtils;

@SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
public class MainApp_Activity extends AppCompatActivity {

    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    // Null until a load succeeds and set back to null when a load fails; each tile click branches
    // on it.
    public InterstitialAd interstitialAd;
    public int lockState;
    public RelativeLayout menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6;
    public RelativeLayout infraredLayout, objectDetectionLayout, layoutHold1, layoutHold2, layoutHold3, layoutHold4, layoutHold5;
    public DrawerLayout drawerLayout;
    public ImageView navButton, aboutButton;
    // Code of the screen chosen while the interstitial shows: 1 infrared camera, 2 object
    // detection, 3 DetectionOne_Activity, 4 DetectionTwo_SpyCam, 5 DetectionThree_Activity, 6
    // TipTricks_Activity. It stays 0 until the first such tap. Those branches start no activity
    // themselves, so this field is the only record of the choice.
    public int pendingScreen = 0;

    /**
     * Load callback of this screen's interstitial; the ad's callbacks reach the screen through it.
     */
    public abstract class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Bound to the enclosing screen, so code that holds only the callback can still reach this
         * activity.
         */
        public final MainApp_Activity activity = MainApp_Activity.this;
    }

    // Loading is asynchronous, so interstitialAd changes only when a callback below runs. A tap
    // before the first load completes takes the direct-start branch.
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(MainApp_Activity.this, getString(R.string.interstital), adRequest, new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no ad, tile clicks start their screen at once and ask for another load.
                interstitialAd = null;
            }


            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Inside this anonymous class, this is the load callback, and MainMenuAdCallback
                // reaches the screen through its activity field.
                interstitialAd.setFullScreenContentCallback(new MainMenuAdCallback(this));
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain, getTheme()));
        }


        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        navigationView = (NavigationView) findViewById(R.id.SideNavigation);
        navButton = (ImageView) findViewById(R.id.nav_btn);


        menuItem1 = (RelativeLayout) findViewById(R.id.menu_item1);
        menuItem2 = (RelativeLayout) findViewById(R.id.menu_item2);
        menuItem3 = (RelativeLayout) findViewById(R.id.menu_item3);
        menuItem4 = (RelativeLayout) findViewById(R.id.menu_item4);
        menuItem5 = (RelativeLayout) findViewById(R.id.menu_item5);
        menuItem6 = (RelativeLayout) findViewById(R.id.menu_item6);


        // Each drawer row gets its own listener class, built with this activity.
        menuItem1.setOnClickListener(new MainAppToggleListener(this));
        menuItem2.setOnClickListener(new OpenDetectionOneListener(this));
        menuItem3.setOnClickListener(new OpenDetectionTwoListener(this));
        menuItem4.setOnClickListener(new MenuItem4Listener(this));
        menuItem5.setOnClickListener(new MenuItem5Listener(this));
        menuItem6.setOnClickListener(new MenuItem6Listener(this));


        AppUtils.init(MainApp_Activity.this);
        lockState = AppUtils.getInt("lock", 0);
        // The banner and the first interstitial load only for 0; tile clicks check the same field.
        if (lockState == 0) {
            AdView adView = findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            loadInterstitialAd();
        }


        // Both accessibility descriptions are app_name. The toggle is registered as a drawer
        // listener and synced so its indicator matches the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(MainApp_Activity.this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();


        // Raises the navigation view to the top of its parent's z-order so it draws above the
        // content.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {


                // Returning true marks the tapped item as selected; no other action is taken.
                return true;
            }
        });


        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer attached at the left edge.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        infraredLayout = (RelativeLayout) findViewById(R.id.infra_click);
        objectDetectionLayout = (RelativeLayout) findViewById(R.id.object_detection_click);
        layoutHold1 = (RelativeLayout) findViewById(R.id.layout_hold_1);
        layoutHold2 = (RelativeLayout) findViewById(R.id.layout_hold_2);
        layoutHold3 = (RelativeLayout) findViewById(R.id.layout_hold_3);
        layoutHold4 = (RelativeLayout) findViewById(R.id.layout_hold_4);
        layoutHold5 = (RelativeLayout) findViewById(R.id.layout_hold_5);
        aboutButton = (ImageView) findViewById(R.id.about);
        RelativeLayout myIdLayout = (RelativeLayout) findViewById(R.id.myid);

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The myid layout serves as the anchor from which the snackbar finds its parent
                // view.
                Snackbar snackbar = Snackbar.make(myIdLayout, "This App is used to detect hidden camera near by.", Snackbar.LENGTH_LONG);

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                };
                // The empty listener still makes the CLOSE action appear; tapping an action
                // dismisses the snackbar.
                snackbar.setAction("CLOSE", listener);
                snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                snackbar.show();

            }
        });

        infraredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    // When an ad is ready, it is shown and screen 1 is recorded instead of
                    // starting the infrared camera now.
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 1;
                    } else {
                        // When no ad is loaded, the screen opens at once and an interstitial is
                        // requested for the next tap.
                        startActivity(new Intent(MainApp_Activity.this, MyInfraredCam.class));
                        loadInterstitialAd();
                    }
                } else {
                    // For a non-zero lock, the screen opens with no ads at all.
                    startActivity(new Intent(MainApp_Activity.this, MyInfraredCam.class));
                }
            }
        });

        objectDetectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    // The remaining tiles follow the same pattern as the infrared tile, each with
                    // its own pendingScreen code.
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 2;
                    } else {
                        loadInterstitialAd();
                        startActivity(new Intent(MainApp_Activity.this, DetectorActivity.class));
                    }
                } else {
                    startActivity(new Intent(MainApp_Activity.this, DetectorActivity.class));
                }
            }
        });

        layoutHold1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 3;
                    } else {
                        loadInterstitialAd();
                        startActivity(new Intent(MainApp_Activity.this, DetectionOne_Activity.class));
                    }
                } else {
                    startActivity(new Intent(MainApp_Activity.this, DetectionOne_Activity.class));
                }
            }
        });

        layoutHold2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 4;
                    } else {
                        loadInterstitialAd();
                        startActivity(new Intent(MainApp_Activity.this, DetectionTwo_SpyCam.class));
                    }
                } else {
                    startActivity(new Intent(MainApp_Activity.this, DetectionTwo_SpyCam.class));
                }
            }
        });

        layoutHold3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 5;
                    } else {
                        loadInterstitialAd();
                        startActivity(new Intent(MainApp_Activity.this, DetectionThree_Activity.class));
                    }
                } else {
                    startActivity(new Intent(MainApp_Activity.this, DetectionThree_Activity.class));
                }
            }
        });

        layoutHold4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lockState == 0) {
                    if (interstitialAd != null) {
                        interstitialAd.show(MainApp_Activity.this);
                        pendingScreen = 6;
                    } else {
                        loadInterstitialAd();
                        startActivity(new Intent(MainApp_Activity.this, TipTricks_Activity.class));
                    }
                } else {
                    startActivity(new Intent(MainApp_Activity.this, TipTricks_Activity.class));
                }
            }
        });

        layoutHold5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The about tile never shows the interstitial, whatever the lock state.
                startActivity(new Intent(MainApp_Activity.this, AboutUS_Activity.class));
            }
        });
    }
}
