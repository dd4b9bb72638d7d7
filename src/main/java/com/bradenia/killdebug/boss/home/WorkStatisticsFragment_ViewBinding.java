/*
 * Connects WorkStatisticsFragment's fields to views in an inflated layout. The two time text views
 * also get debounced click handlers that call the fragment's picker methods. findRequiredView
 * throws if an id is missing from the layout, so construction needs the inflated layout. unbind
 * clears the fields and listeners and nulls target, so calling it a second time throws.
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

public class WorkStatisticsFragment_ViewBinding implements Unbinder {
  private WorkStatisticsFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewStartTime;

  private View viewEndTime;

  @UiThread
  public WorkStatisticsFragment_ViewBinding(final WorkStatisticsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'chooseServiceStartTime'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewStartTime = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // it, so a double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseServiceStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'chooseServiceEndTime'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseServiceEndTime();
      }
    });
    target.combinedChartInVP = Utils.findRequiredViewAsType(source, R.id.ccvp_work_chart, "field 'combinedChartInVP'", CombinedChartInViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStatisticsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.combinedChartInVP = null;
    target.mRecyclerView = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
