/*
 * Each click builds an explicit Intent with the held MainApp_Activity as Context and starts
 * DetectionThree_Activity from it. Nothing is checked or stored, so repeated clicks stack one new
 * screen per click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

/**
 * Drawer item 4: opens DetectionThree_Activity straight away on click.
 */
public class MenuItem4Listener implements View.OnClickListener {
    public final MainApp_Activity activity;

    public MenuItem4Listener(MainApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity supplies the package that resolves the explicit target class.
        Intent intent = new Intent(activity, DetectionThree_Activity.class);
        activity.startActivity(intent);
    }
}
