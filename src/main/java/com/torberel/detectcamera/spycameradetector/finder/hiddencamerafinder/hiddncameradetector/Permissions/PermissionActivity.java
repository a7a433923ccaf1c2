/*
 * Requests CAMERA as soon as the screen is created, and again on each tap of its button. Results
 * for other request codes are ignored. A grant starts Start_Activity and finishes this screen; a
 * refusal or an empty result shows a message and leaves the screen open for another try.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Permissions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.Start_Activity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

/**
 * Asks for the camera permission. Granted, it opens Start_Activity; refused, it says so and its
 * button asks again.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Tag that lets onRequestPermissionsResult pick out this screen's own request.
     */
    public static final int CAMERA_REQUEST = 1;

    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        messageText = findViewById(R.id.permission_text);
        // The button repeats the request; once the user has chosen never to be asked again, the
        // system may answer with a denial and show no dialog.
        findViewById(R.id.permission_btn).setOnClickListener(v -> askForCamera());
        // Asking at once means the dialog appears as soon as the screen is created.
        askForCamera();
    }

    public void askForCamera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_REQUEST) {
            return;
        }
        // grantResults is empty when the request was cancelled, and that case is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, Start_Activity.class));
            // Finishing removes this screen from the back stack, so Back does not return to the
            // permission prompt.
            finish();
        } else {
            messageText.setText("Camera permission denied. The detector needs the camera to work.");
        }
    }
}
