// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): bar data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class b extends BarDataSet {

    public b(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }
}
