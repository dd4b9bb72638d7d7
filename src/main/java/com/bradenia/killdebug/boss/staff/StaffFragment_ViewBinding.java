/*
 * Connects a StaffFragment to its views. The constructor finds each required view by id, casts it
 * to the field's type and stores it on the fragment. Clicks on the clear and plus icons go to
 * viewClicked through debounced listeners. The plus icon gets no field, only a listener, so it is
 * kept here just for unbind(). unbind() nulls the fragment's fields, detaches both listeners and
 * throws if it is called a second time.
 */
package com.bradenia.killdebug.boss.staff;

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

public class StaffFragment_ViewBinding implements Unbinder {
  private StaffFragment target;

  private View clearView;

  private View plusView;

  @UiThread
  public StaffFragment_ViewBinding(final StaffFragment target, View source) {
    this.target = target;

    View view;
    target.keyET = Utils.findRequiredViewAsType(source, R.id.et_customer_query_key, "field 'keyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_clear, "field 'clearIV' and method 'viewClicked'");
    target.clearIV = Utils.castView(view, R.id.iv_customer_clear, "field 'clearIV'", ImageView.class);
    clearView = view;
    // Both listeners pass the clicked view on, so viewClicked tells the two icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_plus, "method 'viewClicked'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyET = null;
    target.clearIV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    clearView.setOnClickListener(null);
    clearView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
