/*
 * Stand-in for MPAndroidChart's CombinedData (v3.0.x), which is not served here. The app only
 * combines line data, so that is all it holds.
 */
package com.github.mikephil.charting.data;

public class CombinedData {

    private LineData mLineData;

    public void setData(LineData data) {
        mLineData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }
}
