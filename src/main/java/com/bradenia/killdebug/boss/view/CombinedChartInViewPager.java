/*
 * Chart that can sit inside a horizontally swiping parent. It records where each gesture starts.
 * Once the chart is zoomed in and a move drifts far enough sideways, it asks the parent to stop
 * intercepting, so the drag pans the chart instead of turning the page.
 */
package com.bradenia.killdebug.boss.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CombinedChart;

public class CombinedChartInViewPager extends CombinedChart {

    /**
     * Position of the latest ACTION_DOWN, used as the baseline for the sideways-distance test.
     */
    PointF touchStart = new PointF();

    public CombinedChartInViewPager(Context context) {
        super(context);
    }

    public CombinedChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart.x = event.getX();
                touchStart.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal drift counts. After a down at x=100, a move to 104 (4 px) leaves
                // the parent free to intercept, while a move to 106 (6 px) locks it out.
                if (getScaleX() > 1f && Math.abs(event.getX() - touchStart.x) > 5) { //图表放大后横向拖动时，不让父容器拦截事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // Every event still reaches the chart's own handler, whichever branch ran above.
        return super.onTouchEvent(event);
    }

}
