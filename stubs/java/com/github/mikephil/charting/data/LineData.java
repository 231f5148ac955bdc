// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
