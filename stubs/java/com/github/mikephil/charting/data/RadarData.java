// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): radar chart data.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(List<String> xVals, List<? extends RadarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
