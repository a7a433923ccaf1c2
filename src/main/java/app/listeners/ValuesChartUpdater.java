/*
 * Adds DetectionThree_Activity's current magnitude as the next point of its line chart and scrolls
 * to the newest value. On the first run with chart data present, it creates a white data set named
 * "Values" at index 0, with point circles and value labels turned off. Each run then appends an
 * entry, notifies the data and the chart, and limits the visible window. If the chart has no
 * LineData, the run does nothing.
 */
package app.listeners;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.AppUI.DetectionThree_Activity;

public final class ValuesChartUpdater implements Runnable {
    public final  DetectionThree_Activity activity;

    @Override
    public final void run() {
        LineData data = activity.chart.getData();
        if (data != null) {
            ILineDataSet dataSet = data.getDataSetByIndex(0);
            // First update: create and style the data set
            if (dataSet == null) {
                LineDataSet newSet = new LineDataSet(null, "Values");
                dataSet = newSet;
                newSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                newSet.setColor(Color.parseColor("#FFFFFF"));
                newSet.setLineWidth(2.0F);
                newSet.setDrawCircles(false);
                // Fill alpha is on a 0 to 255 scale, so 65 is roughly a quarter opaque.
                newSet.setFillAlpha(65);
                newSet.setFillColor(Color.parseColor("#FFFFFF"));
                newSet.setHighLightColor(Color.parseColor("#FFFFFF"));
                newSet.setValueTextColor(Color.WHITE);
                newSet.setValueTextSize(9.0F);
                newSet.setDrawValues(false);
                data.addDataSet(dataSet);
            }

            // The entry's x is the data set's size before the add, so x runs 0, 1, 2 and so on;
            // after 10 entries, the next point goes at x 10.
            data.addEntry(new Entry(dataSet.getEntryCount(), (float)activity.magnitude), 0);
            data.notifyDataChanged();
            activity.chart.notifyDataSetChanged();
            // The window spans up to 2000 x units, much wider than the 120 used by
            // StudChartUpdater, so a long history stays on screen.
            activity.chart.setVisibleXRangeMaximum(2000.0F);
            activity.chart.moveViewToX(data.getEntryCount());
        }

    }

    public ValuesChartUpdater(DetectionThree_Activity activity) {
        this.activity = activity;
    }
}
