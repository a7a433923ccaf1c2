// Small replacement for MPAndroidChart (not served here): only the members the app calls.
// It keeps the data and draws each data set's line over the visible x-range, scaled between the
// left axis' bounds.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws only plain lines through the entries in the visible x-range. Touch, drag, zoom, grid and
 * value-selection setters are ignored here, while MPAndroidChart applies them.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        data.notifyDataChanged();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** Redraws; the data's own bounds are kept by LineData.notifyDataChanged. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Moves the left edge of the visible range to x, as far as the data reaches. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    /** Width of the visible x-range: the data's, up to the set maximum. */
    private float visibleRange() {
        return Math.min(visibleXRangeMaximum, data.getXMax() - data.getXMin());
    }

    /** Left edge of the visible x-range: viewX kept within the data. */
    public float getLowestVisibleX() {
        return Math.max(data.getXMin(), Math.min(viewX, data.getXMax() - visibleRange()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, MPAndroidChart draws its no-data text and skips the description; this stub
        // draws the description regardless.
        if (data != null && data.getEntryCount() > 0) {
            float left = getLowestVisibleX();
            float range = Math.max(1f, visibleRange());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            float yMin = axisLeft.getAxisMinimum();
            float yMax = axisLeft.getAxisMaximum();
            float ySpan = yMax > yMin ? yMax - yMin : 1f;
            paint.setStyle(Paint.Style.STROKE);
            for (ILineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth());
                float lastX = 0, lastY = 0;
                boolean started = false;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() < left || e.getX() > left + range) {
                        continue;
                    }
                    float px = (e.getX() - left) / range * getWidth();
                    float py = getHeight() - (e.getY() - yMin) / ySpan * getHeight();
                    if (started) {
                        canvas.drawLine(lastX, lastY, px, py, paint);
                    }
                    lastX = px;
                    lastY = py;
                    started = true;
                }
            }
        }
        description.draw(canvas, paint);
    }
}
