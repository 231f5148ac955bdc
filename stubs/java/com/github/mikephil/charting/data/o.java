// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): entry.
package com.github.mikephil.charting.data;

public class o extends Entry {

    public o(float val, int xIndex) {
        super(val, xIndex);
    }
}
