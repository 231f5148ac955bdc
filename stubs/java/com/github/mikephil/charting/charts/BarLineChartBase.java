// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): what line and bar charts share: the x axis, left and right y axes, the visible x range and taps.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    /** The x index at the left edge of the chart. */
    protected float lowestX;
    private float visibleXRangeMax = Float.NaN;
    private final float[] extraOffsets = new float[4];
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Gestures other than a tap are not supported by the stand-in, nor a grid background. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** Values are drawn only while the data has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMax = range;
        moveViewToX(lowestX);
    }

    /** Extra space around the chart (left, top, right, bottom) in dp; may be negative. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** Scrolls so that x index xIndex is at the left edge. */
    public void moveViewToX(float xIndex) {
        float maxLowest = Math.max(0f, xCount() - 1 - visibleXRange());
        lowestX = Math.max(0f, Math.min(xIndex, maxLowest));
        invalidate();
    }

    /** Scrolls so that x index xIndex is in the middle. */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here and only x is centered; the library also centers the
        // view vertically on yValue.
        moveViewToX(xIndex - visibleXRange() / 2f);
    }

    public int getLowestVisibleXIndex() {
        return (int) Math.ceil(lowestX);
    }

    public int getHighestVisibleXIndex() {
        return Math.min(xCount() - 1, (int) Math.floor(lowestX + visibleXRange()));
    }

    protected int xCount() {
        return data == null ? 0 : data.getXVals().size();
    }

    /** The x range shown at once: all of it unless a maximum is set. */
    protected float visibleXRange() {
        float all = Math.max(0, xCount() - 1);
        return Float.isNaN(visibleXRangeMax) ? all : Math.min(visibleXRangeMax, all);
    }

    protected boolean drawsValues() {
        // A count equal to the maximum still draws values here; the library draws them only while
        // the count is below the maximum times the zoom scale.
        return data.getEntryCount() <= maxVisibleValueCount;
    }

    /** Whether the x axis runs down the left side and values run across (horizontal bars). */
    protected boolean horizontal() {
        return false;
    }

    /** Position of x index i along the x axis (x pixels, or y pixels when horizontal). */
    protected abstract float indexPos(float i, RectF content);

    /** Draws the data sets in content, the values on the left axis ranging over range. */
    protected abstract void drawData(Canvas canvas, RectF content, float[] range);

    /** Position of value v along the value axis (y pixels, or x pixels when horizontal). */
    protected float valuePos(float v, float[] range, RectF content) {
        float f = (v - range[0]) / (range[1] - range[0]);
        return horizontal() ? content.left + f * content.width() : content.bottom - f * content.height();
    }

    protected RectF contentRect() {
        Paint yText = axisLeft.textPaint(density);
        Paint xText = xAxis.textPaint(density);
        float textHeight = yText.getTextSize() * 1.5f;
        RectF r = new RectF(getPaddingLeft() + extraOffsets[0] * density, getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density,
                getHeight() - getPaddingBottom() - extraOffsets[3] * density);
        float xLabels = xAxis.isEnabled() ? xAxis.getLabelOffset() * density : 0f;
        if (horizontal()) {
            for (String label : data.getXVals()) {
                xLabels = Math.max(xLabels, xAxis.isEnabled() ? xText.measureText(label) + xAxis.getLabelOffset() * density : 0f);
            }
            r.left += xLabels;
            r.top += axisLeft.isEnabled() ? textHeight : 0f;
            r.bottom -= axisRight.isEnabled() ? textHeight : 0f;
        } else {
            float[] range = axisLeft.range(data.getYRange()[0], data.getYRange()[1]);
            r.left += axisLeft.isEnabled() ? yText.measureText(axisLeft.label(range[1])) + 8 * density : 0f;
            r.right -= axisRight.isEnabled() ? yText.measureText(axisRight.label(range[1])) + 8 * density : 0f;
            r.bottom -= xAxis.isEnabled() ? xText.getTextSize() + xLabels : 0f;
            r.top += textHeight / 2f;
        }
        return r;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF r = contentRect();
        float[] dataRange = data.getYRange();
        float[] range = axisLeft.range(dataRange[0], dataRange[1]);
        drawValueAxis(canvas, r, axisLeft, range, true);
        drawValueAxis(canvas, r, axisRight, axisRight.range(dataRange[0], dataRange[1]), false);
        drawXAxis(canvas, r);
        canvas.save();
        canvas.clipRect(horizontal() ? r.left : r.left - 8 * density, r.top - 16 * density,
                horizontal() ? r.right + 40 * density : r.right + 8 * density, r.bottom + 8 * density);
        drawData(canvas, r, range);
        canvas.restore();
    }

    /** Grid lines, labels and axis line of a y axis; the left one is drawn left (at the top when horizontal). */
    private void drawValueAxis(Canvas canvas, RectF r, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        Paint grid = axis.gridPaint(density);
        Paint line = axis.axisLinePaint(density);
        Paint text = axis.textPaint(density);
        int count = Math.max(2, axis.getLabelCount());
        for (int k = 0; k < count; k++) {
            float v = range[0] + (range[1] - range[0]) * k / (count - 1);
            float p = valuePos(v, range, r);
            if (horizontal()) {
                if (grid != null) {
                    canvas.drawLine(p, r.top, p, r.bottom, grid);
                }
                text.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(axis.label(v), p, left ? r.top - text.descent() - 2 * density : r.bottom + text.getTextSize(), text);
            } else {
                if (grid != null) {
                    canvas.drawLine(r.left, p, r.right, p, grid);
                }
                text.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.label(v), left ? r.left - 4 * density : r.right + 4 * density, p + text.getTextSize() / 3f, text);
            }
        }
        if (line != null) {
            float edge = horizontal() ? (left ? r.top : r.bottom) : (left ? r.left : r.right);
            if (horizontal()) {
                canvas.drawLine(r.left, edge, r.right, edge, line);
            } else {
                canvas.drawLine(edge, r.top, edge, r.bottom, line);
            }
        }
    }

    /** Grid lines, labels and axis line of the x axis. */
    private void drawXAxis(Canvas canvas, RectF r) {
        if (!xAxis.isEnabled()) {
            return;
        }
        Paint grid = xAxis.gridPaint(density);
        Paint line = xAxis.axisLinePaint(density);
        Paint text = xAxis.textPaint(density);
        text.setTextAlign(horizontal() ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float offset = xAxis.getLabelOffset() * density;
        List<String> xVals = data.getXVals();
        for (int i = 0; i < xVals.size(); i++) {
            float p = indexPos(i, r);
            if (horizontal() ? p < r.top || p > r.bottom : p < r.left - 1 || p > r.right + 1) {
                continue;
            }
            String label = xAxis.label(xVals.get(i), i, viewPortHandler);
            if (horizontal()) {
                if (grid != null) {
                    canvas.drawLine(r.left, p, r.right, p, grid);
                }
                if (label != null) {
                    canvas.drawText(label, r.left - offset, p + text.getTextSize() / 3f, text);
                }
            } else {
                if (grid != null) {
                    canvas.drawLine(p, r.top, p, r.bottom, grid);
                }
                if (label != null) {
                    canvas.drawText(label, p, r.bottom + offset + text.getTextSize(), text);
                }
            }
        }
        if (line != null) {
            if (horizontal()) {
                canvas.drawLine(r.left, r.top, r.left, r.bottom, line);
            } else {
                canvas.drawLine(r.left, r.bottom, r.right, r.bottom, line);
            }
        }
    }

    /** A tap highlights the nearest x index of the first data set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || xCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            RectF r = contentRect();
            float at = horizontal() ? event.getY() : event.getX();
            int nearest = 0;
            for (int i = 1; i < xCount(); i++) {
                if (Math.abs(indexPos(i, r) - at) < Math.abs(indexPos(nearest, r) - at)) {
                    nearest = i;
                }
            }
            // The data set is always 0 here, and tapping the same value again selects it again;
            // the library picks the nearest data set and clears the highlight on a repeated tap.
            highlightValue(new Highlight(nearest, 0));
            performClick();
        }
        return true;
    }
}
