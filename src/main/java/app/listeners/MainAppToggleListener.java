package app.listeners;

import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

/**
 * Drawer item 1: closes the drawer on every click, whatever its current state.
 */
public class MainAppToggleListener implements View.OnClickListener {
    public final MainApp_Activity activity;

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawers();
    }

    public MainAppToggleListener(MainApp_Activity activity) {
        this.activity = activity;
    }
}
