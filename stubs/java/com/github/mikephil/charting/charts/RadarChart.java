// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): a radar (spider web) chart: one spoke per x value, one polygon per data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import java.util.List;

/**
 * Draws the spokes, the rings and one polygon per data set straight from the entries, but writes
 * no y-axis values beside the rings, unlike the library's radar chart, which labels the rings with
 * their values. The y axis here only sets the value range and the ring count.
 */
public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Width of the spokes, in dp. */
    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    /** Width of the rings, in dp. */
    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        List<String> xVals = data.getXVals();
        int n = xVals.size();
        Paint text = xAxis.textPaint(density);
        text.setTextAlign(Paint.Align.CENTER);
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(cx - getPaddingLeft(), cy - getPaddingTop()) - text.getTextSize() * 2f;
        float[] dataRange = data.getYRange();
        float[] range = yAxis.range(dataRange[0], dataRange[1]);
        Paint web = new Paint(Paint.ANTI_ALIAS_FLAG);
        web.setStyle(Paint.Style.STROKE);
        web.setColor(Color.rgb(122, 122, 122));
        web.setAlpha(webAlpha);
        web.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, px(cx, i, n, radius), py(cy, i, n, radius), web);
            if (xAxis.isEnabled()) {
                float labelRadius = radius + text.getTextSize();
                canvas.drawText(xVals.get(i), px(cx, i, n, labelRadius), py(cy, i, n, labelRadius) + text.getTextSize() / 3f, text);
            }
        }
        web.setStrokeWidth(webLineWidthInner * density);
        int rings = Math.max(2, yAxis.getLabelCount()) - 1;
        for (int k = 1; k <= rings; k++) {
            canvas.drawPath(polygon(cx, cy, n, null, radius * k / rings, range), web);
        }
        List<RadarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            RadarDataSet set = sets.get(s);
            Path shape = polygon(cx, cy, n, set.getEntries(), radius, range);
            Paint fill = set.fillPaint(cy - radius, cy + radius);
            if (fill != null) {
                canvas.drawPath(shape, fill);
            }
            canvas.drawPath(shape, set.linePaint(density));
            if (set.isDrawValues()) {
                Paint values = set.valuePaint(density);
                for (Entry e : set.getEntries()) {
                    float d = radius * fraction(e.getVal(), range);
                    canvas.drawText(set.valueText(e, s, viewPortHandler), px(cx, e.getXIndex(), n, d), py(cy, e.getXIndex(), n, d) - 4 * density, values);
                }
            }
        }
    }

    /** The polygon through the entries (at full radius for every spoke when entries is null). */
    private static Path polygon(float cx, float cy, int n, List<Entry> entries, float radius, float[] range) {
        Path path = new Path();
        int count = entries == null ? n : entries.size();
        for (int k = 0; k < count; k++) {
            int i = entries == null ? k : entries.get(k).getXIndex();
            float d = entries == null ? radius : radius * fraction(entries.get(k).getVal(), range);
            if (k == 0) {
                path.moveTo(px(cx, i, n, d), py(cy, i, n, d));
            } else {
                path.lineTo(px(cx, i, n, d), py(cy, i, n, d));
            }
        }
        path.close();
        return path;
    }

    private static float fraction(float v, float[] range) {
        return Math.max(0f, (v - range[0]) / (range[1] - range[0]));
    }

    /** Spoke i of n starts at the top and goes clockwise. */
    private static float px(float cx, int i, int n, float d) {
        return cx + d * (float) Math.sin(2 * Math.PI * i / n);
    }

    private static float py(float cy, int i, int n, float d) {
        return cy - d * (float) Math.cos(2 * Math.PI * i / n);
    }
}
