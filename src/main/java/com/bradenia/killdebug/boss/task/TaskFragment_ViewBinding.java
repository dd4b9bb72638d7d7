/*
 * Connects TaskFragment's layout to its fields and click handlers. The constructor finds each view
 * by id, stores it in the fragment, and attaches debounced click listeners that call viewClicked
 * or clickAddTask. unbind reverses this by nulling the fragment's view fields and detaching the
 * listeners, and it may run only once.
 */
package com.bradenia.killdebug.boss.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradenia.killdebug.boss.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment taskFragment;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View clearButton;
  private View filterButton;
  private View addButton;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment taskFragment, View source) {
    this.taskFragment = taskFragment;

    // These required lookups throw with the given field description if the id is absent from
    // source.
    taskFragment.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    taskFragment.keyET = Utils.findRequiredViewAsType(source, R.id.et_task_query_key, "field 'keyET'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_task_clear, "field 'clearIV' and method 'viewClicked'");
    taskFragment.clearIV = Utils.castView(view, R.id.iv_task_clear, "field 'clearIV'", ImageView.class);
    clearButton = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        taskFragment.viewClicked(clickedView);
      }
    });

    taskFragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    taskFragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_task_filter, "method 'viewClicked'");
    filterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        taskFragment.viewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_add_task, "method 'clickAddTask'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        taskFragment.clickAddTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = taskFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail the null check above and throw.
    taskFragment = null;

    target.ll_title = null;
    target.keyET = null;
    target.clearIV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their references to the fragment, whose view fields were
    // nulled just above.
    clearButton.setOnClickListener(null);
    clearButton = null;
    filterButton.setOnClickListener(null);
    filterButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
