// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): base of the charts, a plain View that keeps its data and settings and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the data and settings and redraws after each change, but highlightValue only informs the
 * listener and stores nothing, so no value is ever drawn as highlighted, unlike the library, which
 * marks the highlighted value on the chart.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final float density;
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    private String description = "";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private OnChartValueSelectedListener listener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** The view shown at a highlighted value: the stand-in does not show it. */
    public void setMarkerView(View markerView) {
    }

    /** Highlights a value and tells the listener which entry it is. */
    public void highlightValue(Highlight highlight) {
        Entry entry = null;
        if (highlight != null && data != null && highlight.getDataSetIndex() < data.getDataSets().size()) {
            for (Entry e : data.getDataSetByIndex(highlight.getDataSetIndex()).getEntries()) {
                if (e.getXIndex() == highlight.getXIndex()) {
                    entry = e;
                }
            }
        }
        if (listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, highlight.getDataSetIndex(), highlight);
            }
        }
        invalidate();
    }

    /** Animations (y; x and y; y) are not played: the chart is drawn in its final state at once. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(12f * density);
        if (data == null || data.getXVals().isEmpty()) {
            text.setColor(Color.rgb(247, 189, 51));
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, text);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + text.getTextSize() * 1.5f, text);
            }
            return;
        }
        drawChart(canvas);
        text.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - text.descent(), text);
    }

    /** Draws the data, axes included. */
    protected abstract void drawChart(Canvas canvas);
}
