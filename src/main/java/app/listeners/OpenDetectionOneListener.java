/*
 * Click listener for the main screen that starts DetectionOne_Activity from the held
 * MainApp_Activity, with no ad shown and no extras. The activity, set once at construction, serves
 * as both the Intent's context and the launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

public class OpenDetectionOneListener implements View.OnClickListener {
    public final MainApp_Activity activity;

    public OpenDetectionOneListener(MainApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DetectionOne_Activity.class);
        activity.startActivity(intent);
    }
}
