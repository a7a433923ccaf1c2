/*
 * Background job that sets the saved "lock" value back to 0, so screens created after it request
 * ads again. It then shows a "Done" toast and reports success.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.shared.utils.prefs.AppUtils;

public class Mywork extends Worker {
    public Context context;
    public Mywork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("mylogggg", "doWork: this is working ");
        AppUtils.init(context);
        SharedPreferences.Editor ed = AppUtils.prefs.edit();
        ed.putInt("lock",0);
        // commit writes synchronously and returns once the edit is saved, which is acceptable on
        // the worker thread.
        ed.commit();
        // doWork runs on a background thread, a toast needs the main looper
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,"Done",Toast.LENGTH_SHORT).show());
        // Success is reported even though the toast is only queued on the main thread, not yet
        // shown.
        return Result.success();
    }
}
