/*
 * Formats y-axis values of a chart as counts of people: each number goes through
 * CommonUtils.formatFloat and gets the "人" suffix appended.
 */
package com.allalix.haofenshu.analysis.report;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.allalix.haofenshu.util.CommonUtils;

class CountAxisFormatter implements YAxisValueFormatter {

    final ExamReportFragment2 owner;

    CountAxisFormatter(ExamReportFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis axis) {
        return CommonUtils.formatFloat(value) + "人";
    }
}
