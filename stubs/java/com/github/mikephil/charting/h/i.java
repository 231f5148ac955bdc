// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): its utilities.
package com.github.mikephil.charting.h;

import android.content.res.Resources;

public class i {

    /** dp to pixels. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
