/*
 * Runnable holding a single boolean fixed at construction. run() passes that value to setUseNNAPI
 * on activity.detector, reading the field only when it runs, so the setting goes to whichever
 * detector is present at that moment.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Object_Detect_Section.DetectorActivity;

/**
 * Hands the on/off setting to the detector, off the UI thread.
 */
public class FlagSettingTask implements Runnable {
    public final DetectorActivity activity;
    public final boolean enabled;

    public FlagSettingTask(DetectorActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.detector.setUseNNAPI(enabled);
    }
}
