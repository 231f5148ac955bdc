// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): what line and radar data share: the line and the fill under it.
package com.github.mikephil.charting.data;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.List;

public abstract class LineRadarDataSet extends DataSet {

    private float lineWidth = 1f;
    private boolean drawFilled;
    private int fillColor;
    private int fillAlpha = 85;
    private int[] fillGradient;
    private boolean drawHighlightIndicators = true;

    public LineRadarDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
        fillColor = getColor();
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // No clamping here; the library keeps the width between 0.2 and 10 dp.
        lineWidth = width;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /** Fill colors from the top of the chart down, instead of the fill color. */
    public void c(int[] colors) {
        fillGradient = colors;
    }

    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    public Paint linePaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getColor());
        paint.setStrokeWidth(lineWidth * density);
        return paint;
    }

    /** Paint of the fill between top and bottom, null when not filled. */
    public Paint fillPaint(float top, float bottom) {
        if (!drawFilled) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (fillGradient != null && fillGradient.length > 1) {
            paint.setShader(new LinearGradient(0, top, 0, bottom, fillGradient, null, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(fillColor);
        }
        paint.setAlpha(fillAlpha);
        return paint;
    }
}
