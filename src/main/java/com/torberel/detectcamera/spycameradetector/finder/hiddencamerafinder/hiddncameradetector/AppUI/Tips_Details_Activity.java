/*
 * Shows up to six lines of hidden-camera precautions for the place chosen on the tips menu. The
 * "type" extra selects one of four fixed text sets: bed fills all six rows, room five, bath four
 * and out two. Rows that are not needed are hidden. A banner ad loads only when the stored "lock"
 * preference is 0.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.shared.utils.prefs.AppUtils;

public class Tips_Details_Activity extends AppCompatActivity {

    /**
     * Bedroom set: six tips, one per row.
     */
    public String bedTip1 = "1. Smoke Detector - Precaution : Apply stiker/sellotare over the viewable part of the detector";
    public String bedTip2 = "2. Air Condition - Precaution : If Possible use fans and turn of AC. Turn rotating blad fans OFF";
    public String bedTip3 = "3. Television- Precaution : Keep something near those TV, which have camera lens";
    public String bedTip4 = "4. Night Lamp - Precaution : Turn it off or change its loaction";
    public String bedTip5 = "5. Flower Pot - Precaution : Change postion to least visiable area";
    public String bedTip6 = "6. Coffee Maker - Precaution : Unplug it and put it inside cupboard";

    /**
     * Room set: three tips plus a note and a closing line, filling rows 1 to 5.
     */
    public String roomTip1 = "1. Mirror - Precaution : Touch the mirror. If you dont feel gap between your finger and reflection, there could be a hidden camera";
    public String roomTip2 = "2. Hanger - Precaution : Check lens looking aperture for hanger especially screw looking objects. Put cloths covering all the screws";
    public String roomTip3 = "3. Celling/Smoke Detector - Precaution : Apply sticker/sellotape over the viewable part of the detector";
    public String roomNote = "You can also complain to authority about something suspicios";
    public String roomClosing = "These steps can save you from worst ourcomes";

    /**
     * Bathroom set: four tips for rows 1 to 4.
     */
    public String bathTip1 = "1. Mirror - Precaution : Touch the mirror. If you dont feel gap between your finger and reflection, there could be a hidden camera";
    public String bathTip2 = "2. Water Heater - Precaution : You can search for camera behind or on top of heater";
    public String bathTip3 = "3. Celling/Smoke Detector - Precaution : Apply sticker/sellotape over the viewable part of the detector";
    public String bathTip4 = "4. Lamps and bulb - Precaution : Search for camera inside and around lamp light";

    /**
     * Outdoor set: a tip and a closing line for rows 1 and 2.
     */
    public String outTip = "Why do we have to hide our identity outside. Just be your self and act accordingly";
    public String outClosing = "Some of these tips can save you from a heavy tragedy or unwanted problems";

    /**
     * Rows tip1 to tip6 of the layout, filled in order; with fewer texts, the trailing rows are
     * hidden.
     */
    public TextView tipText1, tipText2, tipText3, tipText4, tipText5, tipText6;
    /**
     * 0 (also the default when unset) loads the banner; any other value leaves it unloaded.
     */
    public int adLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_details_activity);

        AppUtils.init(this);
        adLock = AppUtils.getInt("lock", 0);

        if(adLock == 0)
        {

            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            mAdView.loadAd(adRequest);
        }

        // getColor(int, Theme) exists from API 23 only, so older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain, getTheme()));
        }

        tipText1 = findViewById(R.id.tip1);
        tipText2 = findViewById(R.id.tip2);
        tipText3 = findViewById(R.id.tip3);
        tipText4 = findViewById(R.id.tip4);
        tipText5 = findViewById(R.id.tip5);
        tipText6 = findViewById(R.id.tip6);

        // A "type" extra must be present, because a missing one gives null and equals then throws.
        // A value other than the four handled leaves every row with its layout text and hides
        // none.
        String type = getIntent().getStringExtra("type");

        // "bed" uses all six rows, so nothing is hidden.
        if(type.equals("bed"))
        {
            tipText1.setText(bedTip1);
            tipText2.setText(bedTip2);
            tipText3.setText(bedTip3);
            tipText4.setText(bedTip4);
            tipText5.setText(bedTip5);
            tipText6.setText(bedTip6);
        }
        else if(type.equals("room"))
        {

            // GONE, not INVISIBLE, so the unused row takes no space; the room set fills rows 1 to
            // 5.
            tipText6.setVisibility(View.GONE);
            tipText1.setText(roomTip1);
            tipText2.setText(roomTip2);
            tipText3.setText(roomTip3);
            tipText4.setText(roomNote);
            tipText5.setText(roomClosing);
        }
        else if(type.equals("bath"))
        {

            // The bath set has four texts, so rows 5 and 6 collapse.
            tipText5.setVisibility(View.GONE);
            tipText6.setVisibility(View.GONE);
            tipText1.setText(bathTip1);
            tipText2.setText(bathTip2);
            tipText3.setText(bathTip3);
            tipText4.setText(bathTip4);
        }
        else if(type.equals("out"))
        {
            // The out set has two texts, so rows 3 to 6 collapse.
            tipText3.setVisibility(View.GONE);
            tipText4.setVisibility(View.GONE);
            tipText5.setVisibility(View.GONE);
            tipText6.setVisibility(View.GONE);
            tipText1.setText(outTip);
            tipText2.setText(outClosing);

        }

    }


}
