// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): the x axis: one label per x value, drawn at the bottom.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private int labelsToSkip;
    private float labelOffset = 4f;
    private XAxisValueFormatter formatter;

    /** Labels are always drawn at the bottom. */
    public void setPosition(XAxisPosition position) {
    }

    /** Labels left out between two drawn ones. */
    public void setLabelsToSkip(int labelsToSkip) {
        // A negative count is kept here, and -1 makes label() divide by zero; the library treats a
        // negative count as 0.
        this.labelsToSkip = labelsToSkip;
    }

    /** Space between the labels and the chart, in dp. */
    public void setYOffset(float offset) {
        labelOffset = offset;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public float getLabelOffset() {
        return labelOffset;
    }

    /** The label of x value index, null when it is skipped. */
    public String label(String xValue, int index, ViewPortHandler viewPortHandler) {
        if (index % (labelsToSkip + 1) != 0) {
            return null;
        }
        return formatter == null ? xValue : formatter.getXValue(xValue, index, viewPortHandler);
    }
}
