/*
 * Runnable holding a single int fixed at construction. run() passes that value to setNumThreads on
 * activity.detector, reading the field only when it runs, so the setting goes to whichever
 * detector is present at that moment.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;

/**
 * Hands the thread-count setting to the detector, off the UI thread.
 */
public class IntSettingTask implements Runnable {
    public final DetectorActivity activity;
    public final int value;

    public IntSettingTask(DetectorActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        activity.detector.setNumThreads(value);
    }
}
