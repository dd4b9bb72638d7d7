/*
 * Stand-in for MPAndroidChart's ZoomJob (v3.0.x), which is not served here. It sets the x zoom of
 * the chart's view port, puts xValue at the left edge, redraws the chart and goes back to its
 * pool. This stand-in zooms x only, so scaleY and the axis are not used. The pool is the static
 * field `pool`, which the app replaces by reflection.
 */
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZoomJob extends ViewPortJob {

    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0, 0, 0, 0, null, null, null));

    protected float scaleX;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.scaleX = scaleX;
    }

    @Override
    public void run() {
        mViewPortHandler.setScaleX(scaleX);
        mViewPortHandler.setLowestVisibleX(xValue);
        view.invalidate();
        pool.recycle(this);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(null, 0, 0, 0, 0, null, null, null);
    }
}
