// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): a bar chart; the bars of the data sets at one x index stand side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bar shadows are not drawn by the stand-in. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    /** The middle of x index i's slot; the slots share the axis length equally. */
    @Override
    protected float indexPos(float i, RectF content) {
        float slot = (horizontal() ? content.height() : content.width()) / Math.max(1, xCount());
        return (horizontal() ? content.top : content.left) + (i + 0.5f) * slot;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float[] range) {
        List<BarDataSet> sets = data.getDataSets();
        float slot = (horizontal() ? r.height() : r.width()) / Math.max(1, xCount());
        float barWidth = slot / (sets.size() + data.getGroupSpace() / 100f);
        float base = valuePos(Math.max(range[0], Math.min(0f, range[1])), range, r);
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            bar.setColor(set.getColor());
            Paint text = set.valuePaint(density);
            float inset = barWidth * set.getBarSpace() / 200f;
            for (Entry e : set.getEntries()) {
                float start = indexPos(e.getXIndex(), r) - barWidth * sets.size() / 2f + s * barWidth + inset;
                float end = start + barWidth - 2 * inset;
                float top = valuePos(e.getVal(), range, r);
                // In this stub a negative bar's value text gets the same gap as a positive one's,
                // so with values above the bar the text sits just inside the bar's lower end.
                // MPAndroidChart 2.x instead draws a negative value's text below the bar's end, or
                // inside it just above that end when values are not drawn above bars.
                float gap = (drawValueAboveBar ? 4 : -4) * density;
                String value = set.isDrawValues() && drawsValues() ? set.valueText(e, s, viewPortHandler) : null;
                if (horizontal()) {
                    canvas.drawRect(Math.min(base, top), start, Math.max(base, top), end, bar);
                    if (value != null) {
                        text.setTextAlign(drawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(value, top + gap, (start + end) / 2f + text.getTextSize() / 3f, text);
                    }
                } else {
                    canvas.drawRect(start, Math.min(base, top), end, Math.max(base, top), bar);
                    if (value != null) {
                        canvas.drawText(value, (start + end) / 2f, drawValueAboveBar ? top - gap : top - gap + text.getTextSize(), text);
                    }
                }
            }
        }
    }
}
