// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): bar entry.
package com.github.mikephil.charting.data;

public class c extends BarEntry {

    public c(float val, int xIndex) {
        super(val, xIndex);
    }
}
