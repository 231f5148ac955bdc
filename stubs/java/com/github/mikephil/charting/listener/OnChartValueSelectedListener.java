// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): told when a value is highlighted.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex, d highlight);

    void onNothingSelected();
}
