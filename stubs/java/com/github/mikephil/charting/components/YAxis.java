// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): the y (value) axis: its range, label count and label format.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float min = Float.NaN;
    private float max = Float.NaN;
    private int labelCount = 6;
    private boolean startAtZero = true;
    private float spaceTop = 10f;
    private YAxisValueFormatter formatter;

    public void setLabelCount(int count, boolean force) {
        // force is ignored and count is not clamped here; the library keeps it within 2 to 25.
        labelCount = count;
    }

    /** Back to a range taken from the data. */
    public void h() {
        min = Float.NaN;
        max = Float.NaN;
    }

    public void setAxisMaxValue(float max) {
        this.max = max;
    }

    public void setAxisMinValue(float min) {
        this.min = min;
    }

    /** Space above the largest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** Labels are always drawn outside the chart. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** {min, max} shown for data from dataMin to dataMax: the set bounds, else from the data. */
    public float[] range(float dataMin, float dataMax) {
        float low = !Float.isNaN(min) ? min : startAtZero ? Math.min(0f, dataMin) : dataMin;
        float high = !Float.isNaN(max) ? max : dataMax + (dataMax - low) * spaceTop / 100f;
        return new float[] {low, high > low ? high : low + 1f};
    }

    public String label(float value) {
        return formatter == null ? new DecimalFormat("0.#").format(value) : formatter.getFormattedValue(value, this);
    }
}
