/*
 * Stand-in for MPAndroidChart's Transformer (v3.0.x), which is not served here. It maps values to
 * pixels of the view port's content rectangle and back, for the value window set by prepareMatrix.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    /**
     * The window from xMin to xMin + xRange fills the content width, and yMin to yMin + yRange
     * its height (y grows upwards).
     */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange;
        mYMin = yMin;
        mYRange = yRange;
    }

    /**
     * Converts x, y pairs in place.
     */
    public void pointValuesToPixel(float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - mXMin) / mXRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - mYMin) / mYRange * content.height();
        }
    }

    /**
     * Converts x, y pixel pairs in place.
     */
    public void pixelsToValue(float[] pixels) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - content.left) / content.width() * mXRange;
            pixels[i + 1] = mYMin + (content.bottom - pixels[i + 1]) / content.height() * mYRange;
        }
    }
}
