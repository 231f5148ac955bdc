// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): data of a bar chart; the bars at one x index form a group.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float groupSpace = 80f;

    public BarData(List<String> xVals, List<? extends BarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /** Space between groups, in percent of one bar's width. */
    public void setGroupSpace(float percent) {
        groupSpace = percent;
    }

    /** Whether the values of all sets are drawn. */
    public void setDrawValues(boolean drawValues) {
        for (BarDataSet set : getDataSets()) {
            set.setDrawValues(drawValues);
        }
    }

    public float getGroupSpace() {
        return groupSpace;
    }
}
