/*
 * Wraps android.util.Log: each call expands its format and arguments with String.format and logs
 * at debug or error level under the "detection" tag.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util;

import android.util.Log;

/**
 * Writes formatted messages to the log under one tag.
 */
public final class Logger {
    public static final String TAG = "detection";

    public void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void error(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
