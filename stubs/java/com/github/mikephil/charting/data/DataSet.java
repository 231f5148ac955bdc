// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): entries drawn alike (one color), with their value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {

    private final List<Entry> entries;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private ValueFormatter formatter;

    /** The label names the set in a legend, which the stand-in does not draw. */
    public DataSet(List<? extends Entry> entries, String label) {
        this.entries = new ArrayList<Entry>(entries);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public Paint valuePaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(valueTextColor);
        paint.setTextSize(valueTextSize * density);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public String valueText(Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return formatter == null ? new DecimalFormat("0.#").format(entry.getVal())
                : formatter.getFormattedValue(entry.getVal(), entry, dataSetIndex, viewPortHandler);
    }
}
