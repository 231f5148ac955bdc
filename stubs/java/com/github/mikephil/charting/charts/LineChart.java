// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): a line chart that can show part of its x range and scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each set as straight segments through its entries in list order, and draws no highlight
 * line at a selected value, unlike the library's line chart, which marks highlighted entries.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    protected float indexPos(float i, RectF content) {
        float range = visibleXRange();
        return range == 0f ? content.centerX() : content.left + (i - lowestX) * content.width() / range;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float[] range) {
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int k = 0; k < entries.size(); k++) {
                float x = indexPos(entries.get(k).getXIndex(), r);
                float y = valuePos(entries.get(k).getVal(), range, r);
                if (k == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            Paint fill = set.fillPaint(r.top, r.bottom);
            if (fill != null) {
                Path area = new Path(line);
                area.lineTo(indexPos(entries.get(entries.size() - 1).getXIndex(), r), r.bottom);
                area.lineTo(indexPos(entries.get(0).getXIndex(), r), r.bottom);
                area.close();
                canvas.drawPath(area, fill);
            }
            canvas.drawPath(line, set.linePaint(density));
            Paint text = set.valuePaint(density);
            for (int k = 0; k < entries.size(); k++) {
                Entry e = entries.get(k);
                float x = indexPos(e.getXIndex(), r);
                float y = valuePos(e.getVal(), range, r);
                set.drawCircle(canvas, k, x, y, density);
                if (set.isDrawValues() && drawsValues()) {
                    canvas.drawText(set.valueText(e, s, viewPortHandler), x, y - 8 * density, text);
                }
            }
        }
    }
}
