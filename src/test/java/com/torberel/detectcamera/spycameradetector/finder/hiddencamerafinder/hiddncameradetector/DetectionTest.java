/*
 * Drives the three magnetometer screens under Robolectric. A shadow magnetic-field sensor is added
 * while each activity is started, and readings are pushed through SensorManager's shadow. The
 * tests then check the text views, gauges, media player and vibrator the screens update. open()
 * must come before read(), since read() uses the activity and sensor it stores, and assertChart()
 * uses the stored controller to tear the screen down. The value shown is the Euclidean length of
 * x, y and z as whole microtesla. Readings above 50 pick a status band, and readings below 81
 * neither sound nor vibrate.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.github.anastr.speedviewlib.Gauge;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionTwo_SpyCam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** The three magnetometer screens. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {
    Activity activity;
    Sensor magnetometer;
    ActivityController<?> controller;

    @Before
    public void registerTheSound() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Registers the raw sound with a 1000 ms duration so the screens' MediaPlayer can prepare
        // and play it under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Opens the screen on a device with a magnetometer. */
    <T extends Activity> T open(Class<T> screen) {
        // Only create() runs before the magnetometer is added, so the sensor is present for
        // start(), resume() and visible() that follow.
        ActivityController<T> controller = Robolectric.buildActivity(screen).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(magnetometer);
        activity = controller.start().resume().visible().get();
        this.controller = controller;
        return controller.get();
    }

    void read(float x, float y, float z) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Delivers the event synchronously, on the test thread, to every listener registered on
        // this SensorManager.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).build());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sound and a 100 ms vibration, or neither. */
    void assertAlarm(boolean on, MediaPlayer player) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(on, player.isPlaying());
        assertEquals(on, shadowOf(vibrator).isVibrating());
        if (on) {
            assertEquals(100, shadowOf(vibrator).getMilliseconds());
        }
    }

    /**
     * The chart's one data set gains points from the posted updates; its axis follows the reading.
     * Leaving the screen ends its thread.
     */
    void assertChart(LineChart chart, String label, float magnitude, Thread thread) throws InterruptedException {
        // The chart is fed from the screen's own thread. Sleeping 200 ms lets that thread post
        // updates, and idling the main looper applies them.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        LineData data = chart.getData();
        assertEquals(label, data.getDataSetByIndex(0).getLabel());
        // Index 1 returns null, so exactly one data set exists.
        assertNull(data.getDataSetByIndex(1));
        int points = data.getEntryCount();
        assertTrue(points > 0);
        assertEquals(magnitude, data.getDataSetByIndex(0).getEntryForIndex(points - 1).getY(), 0.01f);
        // The left axis tops out at the magnitude plus 40; for the -12.34, 0, 90 reading (about
        // 90.8) that is about 130.8.
        assertEquals(magnitude + 40, chart.getAxisLeft().getAxisMaximum(), 0.01f);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A second wait must add points, showing the thread keeps posting.
        assertTrue(data.getEntryCount() > points);
        // Destroying the activity must stop its thread within the one-second join.
        controller.pause().stop().destroy();
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void detectionOneShowsTheFieldItsAxesTheBandAndTheChart() throws InterruptedException {
        DetectionOne_Activity one = open(DetectionOne_Activity.class);
        // 30, 40, 0 is a 3-4-5 triangle, so the magnitude is exactly 50, with no alarm.
        read(30, 40, 0);
        assertEquals("50uT", text(R.id.actual_value));
        assertEquals("30", text(R.id.text_X));
        assertEquals(50f, ((Gauge) one.speedometer).getSpeed(), 0.01f);
        assertAlarm(false, one.mediaPlayer);
        // 55.5 gives "Detecting...", the lowest band on this screen.
        read(0, 0, 55.5f);
        assertEquals("Detecting...", text(R.id.text_data));
        // sqrt(3 × 40²) ≈ 69.28, shown as 69uT.
        read(40, 40, 40);
        assertEquals("69uT", text(R.id.actual_value));
        assertEquals("Detecting Small Camera", text(R.id.text_data));
        read(-12.34f, 0, 90);
        // X shows at most one decimal: 30 shows as 30 and -12.34 as -12.3. The magnitude of about
        // 90.8 reaches the top band and the alarm.
        assertEquals("-12.3", text(R.id.text_X));
        assertEquals("Detecting Small Hidden Camera", text(R.id.text_data));
        assertAlarm(true, one.mediaPlayer);
        assertChart(one.chart, "STUD Detection", (float) one.magnitude, one.thread);
    }

    @Test
    public void detectionTwoShowsTheFieldItsAxesAndTheBand() {
        DetectionTwo_SpyCam two = open(DetectionTwo_SpyCam.class);
        read(0, 0, 130);
        assertEquals("130uT", text(R.id.actual_value));
        assertEquals("130", text(R.id.text_Z));
        assertEquals("HIDDEN CAMERA DETECTED", text(R.id.text_data));
        assertEquals(130f, two.speedometer.getSpeed(), 0.01f);
        assertAlarm(true, two.mediaPlayer);
    }

    @Test
    public void detectionThreeShowsTheFieldTheBandAndTheChart() throws InterruptedException {
        DetectionThree_Activity three = open(DetectionThree_Activity.class);
        read(100, 100, 100);
        assertEquals("173uT", text(R.id.actual_value));
        assertEquals("HIGH RADIATIONS DETECTED", text(R.id.text));
        // 100 × sqrt(3) ≈ 173.2.
        assertEquals(173.2f, three.gauge.getSpeed(), 0.1f);
        assertAlarm(true, three.mediaPlayer);
        assertChart(three.chart, "Values", (float) three.magnitude, three.thread);
    }

    @Test
    public void bandEdgesAndReadingsAtOrBelowFiftyKeepTheEarlierStatus() {
        open(DetectionTwo_SpyCam.class);
        // Traced bands: up to 55.5 is COMPUTER/TV/MOBILE, 56 to 80 is CAMERA/SMALL SPEAKER, 81 to
        // 120 is POTENTIAL CAMERA, 121 to 150 is HIDDEN CAMERA, and 151 up is HIGH RADIATIONS. A
        // reading of 50 leaves the previous status in place.
        float[][] readings = {{50.5f}, {55}, {56}, {80}, {81}, {120}, {121}, {150}, {151}, {50}, {55.5f}};
        String[] status = {"COMPUTER/TV/MOBILE DETECTED", "COMPUTER/TV/MOBILE DETECTED",
                "POTENTIAL CAMERA/SMALL SPEAKER DETECTED", "POTENTIAL CAMERA/SMALL SPEAKER DETECTED",
                "POTENTIAL CAMERA DETECTED", "POTENTIAL CAMERA DETECTED", "HIDDEN CAMERA DETECTED",
                "HIDDEN CAMERA DETECTED", "HIGH RADIATIONS DETECTED", "HIGH RADIATIONS DETECTED",
                "COMPUTER/TV/MOBILE DETECTED"};
        for (int i = 0; i < readings.length; i++) {
            read(readings[i][0], 0, 0);
            assertEquals("reading " + readings[i][0], status[i], text(R.id.text_data));
        }
    }

    @Test
    public void readingsBelowEightyOneNeitherSoundNorVibrate() {
        DetectionThree_Activity three = open(DetectionThree_Activity.class);
        read(80.5f, 0, 0);
        // 80.5 is still in the band below 81, so the alarm stays off.
        assertEquals("POTENTIAL CAMERA/SMALL SPEAKER DETECTED", text(R.id.text));
        assertAlarm(false, three.mediaPlayer);
    }
}
