// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): easing curves of chart animations.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * Only two of the library's easing options.
         */
        EaseInCubic, EaseInOutQuad
    }
}
