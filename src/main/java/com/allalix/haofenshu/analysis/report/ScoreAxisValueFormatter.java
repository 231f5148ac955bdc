/*
 * Labels y-axis values on the exam report chart as a formatted number followed by the people-count
 * suffix, so each tick reads as a head count.
 */
package com.allalix.haofenshu.analysis.report;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.allalix.haofenshu.util.CommonUtils;

class ScoreAxisValueFormatter implements YAxisValueFormatter {

    final ExamReportFragment fragment;

    ScoreAxisValueFormatter(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return CommonUtils.formatFloat(value) + "人";
    }
}
