// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): formats the value labels drawn at data points.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
