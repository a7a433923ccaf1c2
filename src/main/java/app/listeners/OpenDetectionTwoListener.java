/*
 * Click listener for the main screen that starts DetectionTwo_SpyCam from the held
 * MainApp_Activity, with no ad shown and no extras. The activity, set once at construction, serves
 * as both the Intent's context and the launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionTwo_SpyCam;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.MainApp_Activity;

public class OpenDetectionTwoListener implements View.OnClickListener {
    public final MainApp_Activity activity;

    public OpenDetectionTwoListener(MainApp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DetectionTwo_SpyCam.class);
        activity.startActivity(intent);
    }
}
