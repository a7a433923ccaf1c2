package app.shared.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, such as "lock" (0 while ads show). init must run before prefs is read.
 */
public class AppUtils {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context is used, so the static field never holds an activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        // Throws NullPointerException if init has not run yet.
        return prefs.getInt(key, defaultValue);
    }
}
