// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): its utilities.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    /** dp to pixels. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
