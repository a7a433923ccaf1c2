package app.listeners;

import android.graphics.Color;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;

/**
 * Posted repeatedly on the UI thread. Each run adds one point from the activity's current
 * magnitude.
 */
public final class ValuesChartUpdater implements Runnable {
    public final  DetectionThree_Activity activity;

    @Override
    public final void run() {
        DetectionThree_Activity activity = this.activity;
        e.c.b.a.d.g_2 data = (e.c.b.a.d.g_2)activity.chart.getData();
        // A chart without data gets no update, and the data set is never created here.
        if (data != null) {
            e.c.b.a.g.b.e_2 dataSet = (e.c.b.a.g.b.e_2)data.d(0);
            // First update: create and style the data set
            if (dataSet == null) {
                e.c.b.a.d.h_2 newSet = new e.c.b.a.d.h_2(null, "Values");
                dataSet = newSet;
                newSet.d = e.c.b.a.c.i_2.a.LEFT;
                newSet.h0(Color.parseColor("#FFFFFF"));
                newSet.l0(2.0F);
                newSet.H = false;
                newSet.y = 65;
                newSet.x = Color.parseColor("#FFFFFF");
                newSet.t = Color.parseColor("#FFFFFF");
                newSet.L(-1);
                newSet.m = e.c.b.a.k.f_2.d(9.0F);
                newSet.j = false;
                data.c(dataSet);
                data.i.add(dataSet);
            }

            data.a(new e.c.b.a.d.f_2(dataSet.Q(), (float)activity.magnitude), 0);
            data.b();
            activity.chart.h();
            // The 2000-unit visible window keeps a far longer history on screen than the 120 units
            // of the STUD chart.
            activity.chart.setVisibleXRangeMaximum(2000.0F);
            activity.chart.n(data.f());
        }

    }

    public ValuesChartUpdater(DetectionThree_Activity activity) {
        this.activity = activity;
    }
}
