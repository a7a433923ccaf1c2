/*
 * Each click builds an explicit Intent with the held MainApp_Activity as Context and starts
 * TipTricks_Activity from it. Nothing is checked or stored, so repeated clicks stack one new
 * screen per click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.TipTricks_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

/**
 * Drawer item 5: opens TipTricks_Activity straight away on click.
 */
public class MenuItem5Listener implements View.OnClickListener {
    public final MainApp_Activity activity;

    public MenuItem5Listener(MainApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity supplies the package that resolves the explicit target class.
        Intent intent = new Intent(activity, TipTricks_Activity.class);
        activity.startActivity(intent);
    }
}
