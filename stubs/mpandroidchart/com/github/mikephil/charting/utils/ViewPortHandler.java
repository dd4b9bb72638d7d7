/*
 * Stand-in for MPAndroidChart's ViewPortHandler (v3.0.x), which is not served here. It holds the
 * rectangle the data is drawn in, the x zoom, and the x value shown at the left edge of that
 * rectangle; the chart keeps the left edge inside the data when it draws.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mScaleX = 1f;
    protected float mLowestVisibleX = -Float.MAX_VALUE;

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getScaleX() {
        return mScaleX;
    }

    /**
     * Values below 1 are taken as 1 (all of the x range shown).
     */
    public void setScaleX(float scaleX) {
        mScaleX = Math.max(1f, scaleX);
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    public void setLowestVisibleX(float x) {
        mLowestVisibleX = x;
    }
}
