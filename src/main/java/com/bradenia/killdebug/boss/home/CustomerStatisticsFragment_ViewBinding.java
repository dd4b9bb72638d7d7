/*
 * Binds CustomerStatisticsFragment's four view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.bradenia.killdebug.boss.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.view.CombinedChartInViewPager;

public class CustomerStatisticsFragment_ViewBinding implements Unbinder {
    private CustomerStatisticsFragment target;

    @UiThread
    public CustomerStatisticsFragment_ViewBinding(final CustomerStatisticsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has a different type, so the layout must
        // hold all four ids.
        target.segment_control = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segment_control'", SegmentControl.class);
        target.combinedChartInVP = Utils.findRequiredViewAsType(source, R.id.ccvp_customer_chart, "field 'combinedChartInVP'", CombinedChartInViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerStatisticsFragment target = this.target;
        // A second unbind throws, because the target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segment_control = null;
        target.combinedChartInVP = null;
        target.mRecyclerView = null;
        target.tv_title1 = null;
    }
}
