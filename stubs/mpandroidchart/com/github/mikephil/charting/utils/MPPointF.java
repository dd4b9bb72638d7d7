/*
 * Stand-in for MPAndroidChart's MPPointF (v3.0.x), which is not served here: a point with public
 * float coordinates.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;
}
