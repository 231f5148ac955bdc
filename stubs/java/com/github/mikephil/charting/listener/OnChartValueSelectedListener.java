// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): told when a value is highlighted.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, Highlight highlight);

    void onNothingSelected();
}
