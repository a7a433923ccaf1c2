package app.listeners;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;

/**
 * Background loop that hands the task to the UI thread every 40 ms, which is roughly 25 updates
 * per second.
 */
public final class PeriodicUiPosterThree implements Runnable {
    public final DetectionThree_Activity activity;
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

    public PeriodicUiPosterThree( DetectionThree_Activity activity,  Runnable task) {
        this.activity = activity;
        this.task = task;
    }
}
