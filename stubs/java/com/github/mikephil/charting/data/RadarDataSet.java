// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): radar data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet {

    public RadarDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
