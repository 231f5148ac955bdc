// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): the chart legend (the stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
