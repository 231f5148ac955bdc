// Stand-in for the MPAndroidChart 2.x chart library (not served by any registry): the chart's drawing area, handed to value formatters (which here do not use it).
package com.github.mikephil.charting.utils;

/**
 * Empty here; the library's handler holds the chart's content area and zoom state.
 */
public class ViewPortHandler {
}
