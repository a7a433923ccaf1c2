/*
 * Magnetometer screen that turns each field reading into a strength in µT. It reports that
 * strength on a pointer gauge, as a text value, with per-axis labels and in a status line.
 * onResume registers for the default magnetic field sensor and onPause unregisters, so readings
 * arrive only while the screen is in front. Each event stores the magnitude, raises the chart's
 * y-axis ceiling above it and picks a message by range; from 81 µT up it also plays a sound and
 * vibrates. A thread running PeriodicUiPoster with a StudChartUpdater is started in onCreate and
 * interrupted in onDestroy.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.content.Context;
import android.graphics.Color;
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

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.listeners.PeriodicUiPoster;
import app.listeners.StudChartUpdater;
import app.shared.utils.prefs.AppUtils;

import java.text.DecimalFormat;

public class DetectionOne_Activity extends AppCompatActivity implements SensorEventListener {
     public TextView dataText;
    public LineChart chart;
    public PointerSpeedometer speedometer;

    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    public Thread thread;
   public TextView valueText;
    public SensorManager sensorManager;
    /**
     * Latest field strength in µT, rewritten on every event; 0.0 until the first one arrives.
     */
    public double  magnitude;
    public TextView textX;
     public TextView textY;
     public TextView textZ;
    public int[] soundIds = { R.raw.sound };
    /**
     * Saved "lock" value read in onCreate; the banner is requested only when it is 0.
     */
    public int lockState;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_one_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }
        AppUtils.init(this);
        lockState = AppUtils.getInt("lock", 0);
        if (lockState==0) {

            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }
        valueText= findViewById(R.id.actual_value);
        speedometer = findViewById(R.id.speedometer);
        chart = findViewById(R.id.mem_graph);


        textX  = findViewById(R.id.text_X);
        textY  = findViewById(R.id.text_Y);
        textZ  = findViewById(R.id.text_Z);
         dataText  = findViewById(R.id.text_data);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The tone generator and the first two players are released right after being made; only
        // the player created at 298 is kept.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.sound);
        if (mediaPlayer != null) mediaPlayer.release();
        // MediaPlayer.create returns null when the sound cannot be prepared; the alert branches
        // create it again if they find null.
        mediaPlayer = MediaPlayer.create(this, soundIds[0]);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor uncalibrated = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);

        chart.getDescription().setEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);

        chart.setBackgroundColor(getResources().getColor(R.color.colormain));
        LineData data=new LineData();

        data.setValueTextColor(Color.WHITE);
        chart.setData(data);


        chart.getDescription().setText("Values");
        chart.getDescription().setTextColor(Color.WHITE);

        Legend legend =chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);


        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // The floor stays at 0 while the ceiling is replaced on every sensor event.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.WHITE);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        if (thread != null)
            thread.interrupt();
        StudChartUpdater chartUpdater = new StudChartUpdater(this);
        // The thread is interrupted only in onDestroy, not on pause, so it outlives the sensor
        // registration.
        thread = new Thread(new PeriodicUiPoster(DetectionOne_Activity.this,chartUpdater));
        thread.start();


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only calibrated magnetic field events are handled; any other sensor type is ignored.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {


            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
                    // Length of the field vector: x=30, y=40, z=0 gives sqrt(900+1600) = 50.
                    magnitude=Math.sqrt(x*x+y*y+z*z);


            speedometer.setSpeedAt((float) magnitude);

            AxisBase leftAxis = chart.getAxisLeft();
            // axisMaximum is recomputed on each event, so it follows the current reading, not the
            // peak. For example, 60 µT gives 100.
            float axisMaximum = (float) magnitude+40;
            leftAxis.setAxisMaximum(axisMaximum);

            // The cast truncates, so 55.9 shows as 55uT.
            valueText.setText((int) magnitude+"uT");
            // At most one decimal: 12.34 shows as 12.3 and 12.0 as 12.
            DecimalFormat df = new DecimalFormat("##.#");
            textX.setText(df.format(x));
            textY.setText(df.format(y));
            textZ.setText(df.format(z));


            // Ranges are above 50 and below 56, 56 to below 81, 81 to below 121, 121 to below 151,
            // and 151 up. A reading of 50 or less matches none, so the old message stays: 90
            // followed by 45 still shows Detecting Small Hidden Camera.
            if (magnitude > 50&& magnitude<56) {
                 dataText.setText("Detecting...");
            }
            else if(magnitude >= 56 && magnitude<81)
            {
                dataText.setText("Detecting Small Camera");
            }
            else if(magnitude >= 81 && magnitude<121)
            {
                dataText.setText("Detecting Small Hidden Camera");

                // Play the sound
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, soundIds[0]);
                }
                // Called on every event in this range, and each event also vibrates for 100 ms, so
                // a steady strong field repeats both at the sensor rate.
                mediaPlayer.start();

                // Make the device vibrate
                vibrator.vibrate(100);
            }
            else if(magnitude >= 121 && magnitude<151)
            {
                dataText.setText("Hidden Camera Detected");

                // Play the sound
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, soundIds[0]);
                }
                mediaPlayer.start();

                // Make the device vibrate
                vibrator.vibrate(100);
            }

            else if(magnitude >= 151)
            {
                // No upper bound: any reading of 151 µT or more lands here.
                dataText.setText("Strong Hidden Device Detected");

                // Play the sound
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, soundIds[0]);
                }
                mediaPlayer.start();

                // Make the device vibrate
                vibrator.vibrate(100);
            }
        }

    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chart thread and the player end with the screen.
        thread.interrupt();
        // Releases whichever player is held, whether made at 298 or by an alert branch.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops readings while the screen is not in front.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on each resume, pairing with onPause; SENSOR_DELAY_NORMAL asks for about
        // five events a second.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
