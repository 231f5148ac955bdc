/*
 * Formats X-axis labels by passing each label string through CommonUtils.formatIsoDate.
 */
package com.allalix.haofenshu.chart.format;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.allalix.haofenshu.util.CommonUtils;

import java.text.DecimalFormat;

/**
 * x轴日期格式
 */
public class ScoreFormatter implements XAxisValueFormatter {

    private DecimalFormat decimalFormat;

    public ScoreFormatter() {
        super();
        decimalFormat = new DecimalFormat("###");
    }

    /**
     * The index and viewport are ignored, so the label depends only on the string value.
     */
    @Override
    public String getXValue(String value, int index, ViewPortHandler viewPortHandler) {
        return CommonUtils.formatIsoDate(value);
    }
}
