/*
 * Stand-in for MPAndroidChart's BarLineChartTouchListener (v3.0.x), which is not served here. A
 * tap highlights the nearest entry; a sideways drag scrolls the chart, and a fling keeps it
 * scrolling, slowing down, until stopDeceleration() or a new touch ends it.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarLineChartTouchListener implements View.OnTouchListener {

    /** Share of the fling speed kept from one frame to the next. */
    private static final float DECELERATION = 0.9f;

    private final CombinedChart mChart;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    /** Pixels per second; 0 when no fling runs. */
    private float mDecelerationVelocityX;
    private long mDecelerationLastTime;

    private final Runnable mDecelerationStep = new Runnable() {
        @Override
        public void run() {
            if (mDecelerationVelocityX == 0f) {
                return;
            }
            long now = System.currentTimeMillis();
            float distanceX = mDecelerationVelocityX * (now - mDecelerationLastTime) / 1000f;
            mDecelerationLastTime = now;
            scrollByPixels(-distanceX);
            mDecelerationVelocityX *= DECELERATION;
            if (Math.abs(mDecelerationVelocityX) < 10f) {
                stopDeceleration();
            } else {
                mChart.postOnAnimation(this);
            }
        }
    };

    public BarLineChartTouchListener(CombinedChart chart) {
        this.mChart = chart;
        this.mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopDeceleration();
                mDownX = event.getX();
                mLastX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollByPixels(mLastX - event.getX());
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mDecelerationVelocityX = mVelocityTracker.getXVelocity();
                    mDecelerationLastTime = System.currentTimeMillis();
                    mChart.postOnAnimation(mDecelerationStep);
                } else {
                    mChart.highlightValue(mChart.getHighlightByTouchPoint(event.getX(), event.getY()));
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Ends a running fling.
     */
    public void stopDeceleration() {
        mDecelerationVelocityX = 0f;
    }

    /**
     * Moves the visible window by the x distance that `pixels` covers; the chart keeps the window
     * inside the data when it draws.
     */
    private void scrollByPixels(float pixels) {
        float[] pts = {0f, 0f, pixels, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        ViewPortHandler viewPortHandler = mChart.getViewPortHandler();
        viewPortHandler.setLowestVisibleX(viewPortHandler.getLowestVisibleX() + pts[2] - pts[0]);
        mChart.invalidate();
    }
}
