// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): the x values (labels) and the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends DataSet> {

    private final List<String> xVals;
    private final List<S> dataSets;

    public ChartData(List<String> xVals, List<? extends S> dataSets) {
        // Both lists are copied here, while the library keeps the lists it is given.
        this.xVals = new ArrayList<String>(xVals);
        this.dataSets = new ArrayList<S>(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    /** The data set at index. */
    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Value text size of every data set, in dp. */
    public void setValueTextSize(float size) {
        for (S set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    /** {smallest, largest} value; {0, 0} with no entries. */
    public float[] getYRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (S set : dataSets) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        return min > max ? new float[] {0f, 0f} : new float[] {min, max};
    }
}
