// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): a line with a circle at each point; circle sizes and colors may be given per point.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

public class LineDataSet extends LineRadarDataSet {

    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private float circleRadius = 4f;
    private float holeRadius = 2f;
    private List<Float> circleRadii;
    private List<Float> holeRadii;
    private List<Integer> circleColors;
    private List<Integer> holeColors;
    private int highlightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    /** Circle radius in dp. */
    public void setCircleSize(float radius) {
        circleRadius = radius;
    }

    /** Circle hole radius in dp. */
    public void setCircleHoleRadius(float radius) {
        holeRadius = radius;
    }

    /** Circle radius of each point, in dp. */
    public void d(List<Float> radii) {
        circleRadii = radii;
    }

    /** Hole radius of each point, in dp. */
    public void e(List<Float> radii) {
        holeRadii = radii;
    }

    /** Circle color of each point. */
    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    /** Hole color of each point. */
    public void b(List<Integer> colors) {
        holeColors = colors;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    /** Draws the circle of the k-th entry at x, y. */
    public void drawCircle(Canvas canvas, int k, float x, float y, float density) {
        if (!drawCircles) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(pick(circleColors, k, getColor()));
        canvas.drawCircle(x, y, pick(circleRadii, k, circleRadius) * density, paint);
        if (drawCircleHole) {
            paint.setColor(pick(holeColors, k, Color.WHITE));
            canvas.drawCircle(x, y, pick(holeRadii, k, holeRadius) * density, paint);
        }
    }

    /**
     * Past the end of a per-point list this falls back to the single value; the library wraps
     * circle colors around (k modulo size).
     */
    private static <T> T pick(List<T> perPoint, int k, T otherwise) {
        return perPoint != null && k < perPoint.size() ? perPoint.get(k) : otherwise;
    }
}
