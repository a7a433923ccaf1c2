package app.listeners;

import android.graphics.Color;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;

/**
 * Posted repeatedly on the UI thread. Each run appends one point built from the activity's current
 * magnitude.
 */
public final class StudChartUpdater implements Runnable {
    public final  DetectionOne_Activity activity;

    @Override
    public final void run() {
        DetectionOne_Activity activity = this.activity;
        e.c.b.a.d.g_2 data = (e.c.b.a.d.g_2)activity.chart.getData();
        // A chart with no data object is left as it is. The data set is only created once data
        // exists.
        if (data != null) {
            e.c.b.a.g.b.e_2 dataSet = (e.c.b.a.g.b.e_2)data.d(0);
            // First update: create and style the data set
            if (dataSet == null) {
                e.c.b.a.d.h_2 newSet = new e.c.b.a.d.h_2(null, "STUD Detection");
                dataSet = newSet;
                newSet.d = e.c.b.a.c.i_2.a.LEFT;
                newSet.h0(-1);
                newSet.H = false;
                newSet.l0(2.0F);
                newSet.y = 650;
                newSet.x = -65536;
                newSet.t = Color.rgb(244, 117, 117);
                newSet.L(-1);
                newSet.m = e.c.b.a.k.f_2.d(20.0F);
                newSet.j = false;
                data.c(dataSet);
                data.i.add(dataSet);
            }

            data.a(new e.c.b.a.d.f_2(dataSet.Q(), (float)activity.magnitude), 0);
            data.b();
            activity.chart.h();
            // Caps the visible window at 120 x units, so the plot scrolls instead of squeezing as
            // points pile up.
            activity.chart.setVisibleXRangeMaximum(120.0F);
            activity.chart.n(data.f());
        }

    }

    public StudChartUpdater( DetectionOne_Activity activity) {
        this.activity = activity;
    }
}
