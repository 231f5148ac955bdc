// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): bar chart data.
package com.github.mikephil.charting.data;

import java.util.List;

public class a extends BarData {

    public a(List<String> xVals, List<? extends BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
