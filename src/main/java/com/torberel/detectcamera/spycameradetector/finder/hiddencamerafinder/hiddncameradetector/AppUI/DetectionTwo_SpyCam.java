/*
 * Shows the strength of the magnetic field while the screen is in the foreground and raises an
 * alert when it is strong. onResume registers the magnetometer and onPause unregisters it, and
 * between those calls each reading passes through onSensorChanged. That method turns the three
 * axis values into one magnitude, moves the speedometer, fills the text views and picks a status
 * line by band. At magnitudes of 81 or more it also plays the stored sound and vibrates. A banner
 * ad loads only when the stored "lock" value is 0, and onDestroy releases the player.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.RaySpeedometer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.shared.utils.prefs.AppUtils;

import java.text.DecimalFormat;

@SuppressWarnings({"deprecation", "MismatchedReadAndWriteOfArray"})
public class DetectionTwo_SpyCam extends AppCompatActivity implements SensorEventListener {


    // Length of the latest field vector in microtesla, rewritten on every magnetometer event.
    public double magnitude;
    public SensorManager sensorManager;
    public RaySpeedometer speedometer;
    public TextView textX, textY, textZ;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public TextView valueText;
    public TextView statusText;
    // Only index 0 is ever played, both by the player built in onCreate and by any player rebuilt
    // in onSensorChanged.
    public int[] soundIds = new int[]{R.raw.sound};
    // Copy of the stored "lock" setting, read in onCreate with 0 as the default.
    public int lockState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_two_activity);


        AppUtils.init(DetectionTwo_SpyCam.this);
        lockState = AppUtils.getInt("lock", 0);
        // A value of 0 sends an ad request to the banner; any other value leaves it unloaded.
        if (lockState == 0) {
            AdView adView = findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }

        // The themed getColor overload exists only from API 23, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(DetectionTwo_SpyCam.this.getResources().getColor(R.color.colormain, getTheme()));
        }


        valueText = findViewById(R.id.actual_value);
        speedometer = findViewById(R.id.speedometer);
        textX = findViewById(R.id.text_X);
        textY = findViewById(R.id.text_Y);
        textZ = findViewById(R.id.text_Z);
        statusText = findViewById(R.id.text_data);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();

        mediaPlayer = MediaPlayer.create(DetectionTwo_SpyCam.this, R.raw.sound);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // This is the player kept in the field: the alert bands start it and onDestroy releases
        // it.
        mediaPlayer = MediaPlayer.create(DetectionTwo_SpyCam.this, soundIds[0]);


        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor uncalibrated = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when the resource cannot be prepared, hence the check
        // before releasing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops readings while the screen is hidden; onResume registers again, so each pause and
        // resume pair leaves one registration.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the default magnetometer at the normal rate; its readings drive onSensorChanged
        // until onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Euclidean length of the three axes: x=48, y=64, z=0 gives sqrt(2304+4096)=80, which
            // sets a status line without sound.
            magnitude = Math.sqrt(x * x + y * y + z * z);

            speedometer.setSpeedAt((float) magnitude);
            // The cast truncates, so 80.9 appears as "80uT" while the needle is set to 80.9.
            valueText.setText(((int) magnitude) + "uT");

            // The pattern keeps at most one fraction digit, so -12.34 is shown as -12.3.
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            textX.setText(decimalFormat.format(x));
            textY.setText(decimalFormat.format(y));
            textZ.setText(decimalFormat.format(z));

            // Each band runs up to the next band's whole-number start. Values of 50 or less match
            // no branch and keep the previous status text.
            if (magnitude > 50 && magnitude < 56) {
                statusText.setText("COMPUTER/TV/MOBILE DETECTED");
            } else if (magnitude >= 56 && magnitude < 81) {
                statusText.setText("POTENTIAL CAMERA/SMALL SPEAKER DETECTED");
            } else if (magnitude >= 81 && magnitude < 121) {
                statusText.setText("POTENTIAL CAMERA DETECTED");
                // The field is null if creating the player in onCreate failed, so creation is
                // tried again before starting it.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(DetectionTwo_SpyCam.this, soundIds[0]);
                }
                // This runs on every event in this band or above, so the sound and a 100 ms
                // vibration repeat while readings stay at 81 or more.
                mediaPlayer.start();
                vibrator.vibrate(100);
            } else if (magnitude >= 121 && magnitude < 151) {
                statusText.setText("HIDDEN CAMERA DETECTED");
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(DetectionTwo_SpyCam.this, soundIds[0]);
                }

                mediaPlayer.start();
                vibrator.vibrate(100);
            } else if (magnitude >= 151) {
                statusText.setText("HIGH RADIATIONS DETECTED");
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(DetectionTwo_SpyCam.this, soundIds[0]);
                }

                mediaPlayer.start();
                vibrator.vibrate(100);
            }
        }
    }
}
