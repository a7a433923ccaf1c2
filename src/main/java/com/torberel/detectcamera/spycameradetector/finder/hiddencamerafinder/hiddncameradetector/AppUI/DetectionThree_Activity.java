/*
 * Magnetometer screen that shows field strength on a progressive gauge, as whole-number text and
 * as a status line naming likely device types. Readings come only between onResume and onPause,
 * while the default magnetic field sensor is registered. Each event computes the vector's length
 * in µT, sets the chart's y-axis ceiling 40 above it and chooses a label by range; the three
 * highest ranges also play a sound and vibrate. onCreate starts a thread running
 * PeriodicUiPosterThree with a ValuesChartUpdater, and onDestroy interrupts it.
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

import com.github.anastr.speedviewlib.ProgressiveGauge;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

import app.listeners.PeriodicUiPosterThree;
import app.listeners.ValuesChartUpdater;
import app.shared.utils.prefs.AppUtils;

public class DetectionThree_Activity extends AppCompatActivity implements SensorEventListener, OnChartValueSelectedListener {
      public TextView statusText;
    public LineChart chart;
    public ProgressiveGauge gauge;

    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    public Thread thread;
   public TextView valueText;
    public SensorManager sensorManager;
    /**
     * Most recent field strength in µT; each sensor event overwrites it, and it is 0.0 before the
     * first.
     */
    public double  magnitude;
    public int[] soundIds = { R.raw.sound };
   /**
    * Read once from the saved "lock" value; a 0 requests the banner.
    */
   public int lockState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_three_activity);



        AppUtils.init(this);
        lockState = AppUtils.getInt("lock", 0);
        if (lockState==0) {

            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // The themed getColor overload needs API 23, so the status bar color is skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }
        valueText= findViewById(R.id.actual_value);
        gauge = findViewById(R.id.speedometer);
        chart = findViewById(R.id.mem_graph);
        statusText  = findViewById(R.id.text);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The tone generator and the first two players are released as soon as they are made; the
        // player from 531 is the one kept for alerts.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.sound);
        if (mediaPlayer != null) mediaPlayer.release();
        // Null if the sound cannot be prepared; the alert branches retry creation when they find
        // it null.
        mediaPlayer = MediaPlayer.create(this, soundIds[0]);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor uncalibrated = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);


        // Both callbacks of this listener are empty, so selecting a chart point triggers no action
        // in this screen.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart.getDescription().setEnabled(true);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);

        chart.setBackgroundColor(Color.parseColor("#FF744C"));
        LineData data=new LineData();

        data.setValueTextColor(Color.WHITE);
        chart.setData(data);


        chart.getDescription().setText("Detection Graph");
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
        // Bottom fixed at 0; the top is replaced on each reading.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.WHITE);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        if (thread != null)
            thread.interrupt();
        ValuesChartUpdater chartUpdater = new ValuesChartUpdater(this);
        // Runs until interrupted in onDestroy; onPause leaves it running.
        thread = new Thread(new PeriodicUiPosterThree(DetectionThree_Activity.this,chartUpdater));
        thread.start();


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events of any other sensor type are ignored.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {



            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Vector length: 60, 80 and 0 µT give sqrt(3600+6400) = 100.
            magnitude=Math.sqrt(x*x+y*y+z*z);


               gauge.setSpeedAt((float) magnitude);
            // Whole µT only: 100.7 is cut to 100uT, not rounded.
            valueText.setText((int) magnitude+"uT");

            AxisBase leftAxis = chart.getAxisLeft();
            // axisMaximum follows the current reading rather than the peak. For example, 100 µT
            // gives 140.
            float axisMaximum = (float) magnitude+40;
            leftAxis.setAxisMaximum(axisMaximum);

            // Each range includes its lower bound except the first, which starts just above 50. At
            // 50 or below no branch runs and the status line keeps its last label: 130 followed by
            // 40 still shows HIDDEN CAMERA DETECTED.
            if (magnitude > 50&& magnitude<56) {
                 statusText.setText("COMPUTER/TV/MOBILE DETECTED");
            }
            else if(magnitude >= 56 && magnitude<81)
            {
                statusText.setText("POTENTIAL CAMERA/SMALL SPEAKER DETECTED");
            }
            else if(magnitude >= 81 && magnitude<121)
            {
                 statusText.setText("POTENTIAL CAMERA DETECTED");

                // Play the sound
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, soundIds[0]);
                }
                // Start is requested on every event in this range, and the device vibrates 100 ms
                // each time.
                mediaPlayer.start();

                // Make the device vibrate
                vibrator.vibrate(100);
            }
            else if(magnitude >= 121 && magnitude<151)
            {
                statusText.setText("HIDDEN CAMERA DETECTED");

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
                // Open-ended: every reading of 151 µT or more lands here.
                statusText.setText("HIGH RADIATIONS DETECTED");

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


    /**
     * Empty: a selected chart value needs no response here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chart thread and the player end with the screen.
        thread.interrupt();
        // Frees the player still held, whether made at 531 or by an alert branch.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sensor events stop here, while the chart thread keeps running until onDestroy.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so registration is renewed on each return to the
        // screen.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
