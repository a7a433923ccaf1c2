package app.listeners;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;

/**
 * Runs on a background thread and posts the task to the UI thread every 40 ms, about 25 times a
 * second.
 */
public final class PeriodicUiPoster implements Runnable {
    public final  DetectionOne_Activity activity;
    public final  Runnable task;

    @Override
    public final void run() {
        // The loop ends when the thread is interrupted, as the screen does when it is destroyed.
        while(true) {
            activity.runOnUiThread(task);

            try {
                Thread.sleep(40L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public PeriodicUiPoster( DetectionOne_Activity activity,  Runnable task) {
        this.activity = activity;
        this.task = task;
    }
}
