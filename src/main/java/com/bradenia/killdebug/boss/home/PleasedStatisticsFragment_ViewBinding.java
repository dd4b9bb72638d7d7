/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. It also
 * sends clicks on the two date text views to chooseServiceStartTime and chooseServiceEndTime. The
 * constructor fills all four fields and keeps both clickable views. unbind nulls the fields,
 * removes both listeners and works only once per binding.
 */
package com.bradenia.killdebug.boss.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;

public class PleasedStatisticsFragment_ViewBinding implements Unbinder {
    private PleasedStatisticsFragment target;

    private View startTimeView;
    private View endTimeView;

    @UiThread
    public PleasedStatisticsFragment_ViewBinding(final PleasedStatisticsFragment target, View source) {
        this.target = target;

        View view;
        // A missing view throws with this message, which names both the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'chooseServiceStartTime'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        // Kept so that unbind can remove this listener.
        startTimeView = view;
        // DebouncingOnClickListener drops rapid repeated taps before it calls the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseServiceStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'chooseServiceEndTime'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseServiceEndTime();
            }
        });
        target.combinedChartInVP = Utils.findRequiredViewAsType(source, R.id.ccvp_pleased_chart, "field 'combinedChartInVP'", CombinedChartInViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PleasedStatisticsFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_time = null;
        target.tv_end_time = null;
        target.combinedChartInVP = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
