package app.listeners;

import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

/**
 * Passes false to the toggle on every click, whatever its current state.
 */
public class MainAppToggleListener implements View.OnClickListener {
    public final MainApp_Activity activity;

    @Override
    public void onClick(View view) {
        activity.toggle.c(false);
    }

    public MainAppToggleListener(MainApp_Activity activity) {
        this.activity = activity;
    }
}
