/*
 * Appends DetectionOne_Activity's current magnitude to its line chart, one point per run, and
 * scrolls so the newest point stays visible. It reads the chart's LineData. On the first call it
 * creates and styles data set 0. It then adds an entry, refreshes the data and the view, and moves
 * the window. Nothing happens while the chart has no LineData.
 */
package app.listeners;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionOne_Activity;

public final class StudChartUpdater implements Runnable {
    public final  DetectionOne_Activity activity;

    @Override
    public final void run() {
        LineData data = activity.chart.getData();
        if (data != null) {
            ILineDataSet dataSet = data.getDataSetByIndex(0);
            // First update: create and style the data set
            if (dataSet == null) {
                LineDataSet newSet = new LineDataSet(null, "STUD Detection");
                dataSet = newSet;
                newSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                newSet.setColor(Color.WHITE);
                newSet.setDrawCircles(false);
                newSet.setLineWidth(2.0F);
                newSet.setFillAlpha(650);
                newSet.setFillColor(Color.RED);
                newSet.setHighLightColor(Color.rgb(244, 117, 117));
                newSet.setValueTextColor(Color.WHITE);
                newSet.setValueTextSize(20.0F);
                newSet.setDrawValues(false);
                data.addDataSet(dataSet);
            }

            // The x value is the count before adding, so points get x 0, 1, 2 and so on; with 5
            // points present, the new one lands at x 5.
            data.addEntry(new Entry(dataSet.getEntryCount(), (float)activity.magnitude), 0);
            // Both the data and the chart are notified so that ranges are recomputed before the
            // view redraws.
            data.notifyDataChanged();
            activity.chart.notifyDataSetChanged();
            // Shows at most 120 x units at once; older points scroll off to the left.
            activity.chart.setVisibleXRangeMaximum(120.0F);
            // Moving to the total entry count keeps the latest point in view.
            activity.chart.moveViewToX(data.getEntryCount());
        }

    }

    public StudChartUpdater( DetectionOne_Activity activity) {
        this.activity = activity;
    }
}
