/*
 * Splash screen that waits three seconds and then checks the camera permission. If it is granted,
 * the splash opens the start screen, and if not, the permission screen. Either way it then closes
 * itself.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.Permissions.PermissionActivity;
import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.R;

public class Splash_Screen_Activity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Splash_Screen_Activity.this.getResources().getColor(R.color.colormain, getTheme()));
        }

        // The Handler is created on the main thread, so run() executes there after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent;
                // This check is the only thing that decides which screen comes next.
                boolean permissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                if (permissionGranted) {

                    intent = new Intent(Splash_Screen_Activity.this, Start_Activity.class);

                } else {

                    intent = new Intent(Splash_Screen_Activity.this, PermissionActivity.class);

                }


                startActivity(intent);
                // Finishing keeps the splash out of the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 3000);
    }
}
