// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): bars of one color.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet {

    private float barSpace = 15f;
    private boolean highlightEnabled = true;

    public BarDataSet(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Space left out of each bar's width, in percent. */
    public void setBarSpacePercent(float percent) {
        barSpace = percent;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    /**
     * This gives percent (15 by default); the library stores and returns a fraction (0.15).
     */
    public float getBarSpace() {
        return barSpace;
    }
}
