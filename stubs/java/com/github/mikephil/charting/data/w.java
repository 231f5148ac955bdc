// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): radar chart data.
package com.github.mikephil.charting.data;

import java.util.List;

public class w extends ChartData<x> {

    public w(List<String> xVals, List<? extends x> dataSets) {
        super(xVals, dataSets);
    }
}
