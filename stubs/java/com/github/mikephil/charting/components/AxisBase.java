// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): what both axes share: grid lines and the axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisBase extends ComponentBase {

    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private float axisLineWidth = 1f;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    /** Grid line width in dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    /** Axis line width in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    /** Paint of the grid lines, null when they are not drawn. */
    public Paint gridPaint(float density) {
        return isEnabled() && drawGridLines ? stroke(gridColor, gridLineWidth * density) : null;
    }

    /** Paint of the axis line, null when it is not drawn. */
    public Paint axisLinePaint(float density) {
        return isEnabled() && drawAxisLine ? stroke(axisLineColor, axisLineWidth * density) : null;
    }

    private static Paint stroke(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }
}
