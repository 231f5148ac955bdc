/*
 * Formats chart values as whole-number percentage labels, serving both as a Y-axis label formatter
 * and as a per-entry value formatter with the same rule.
 */
package com.allalix.haofenshu.chart.format;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 将y轴刻度改为百分比形式。
 */
public class PercentFormatter implements YAxisValueFormatter,ValueFormatter {

    /**
     * The "###" pattern has no fraction digits and no grouping, so 45.6 prints as "46%"; the value
     * is not scaled, so it must already be a percentage.
     */
    private DecimalFormat decimalFormat;

    public PercentFormatter() {
        super();
        this.decimalFormat = new DecimalFormat("###");
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return decimalFormat.format(value)+"%";
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int entryIndex, ViewPortHandler viewPortHandler) {
        return decimalFormat.format(value)+"%";
    }


}
