/*
 * Binding code in Butter Knife style: the constructor finds each view by id, stores it in the
 * fragment's fields, and wires debounced click listeners to chooseServiceStartTime and
 * chooseServiceEndTime. unbind reverses this once, nulling the fields and detaching the listeners;
 * a second call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;

public class ServiceStatisticsFragment_ViewBinding implements Unbinder {
    private ServiceStatisticsFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
     */
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public ServiceStatisticsFragment_ViewBinding(final ServiceStatisticsFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the layout; the description string names the field and
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'chooseServiceStartTime'");
        target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'chooseServiceEndTime'");
        target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceEndTime();
            }
        });

        // The three remaining views need no listener, so they are found and cast in one step.
        target.combinedChartInVP = Utils.findRequiredViewAsType(source, R.id.ccvp_service_chart, "field 'combinedChartInVP'", CombinedChartInViewPager.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceStatisticsFragment target = this.target;
        // Guards against a second unbind, which would otherwise null already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_time = null;
        target.tv_end_time = null;
        target.combinedChartInVP = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Detaching the listeners drops the anonymous classes' reference to the fragment.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
