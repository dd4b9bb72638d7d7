/*
 * Binds the fragment's view fields by id and wires the clear and plus icons to its viewClicked
 * method; unbind reverses every step. The constructor must run before CustomerFragment.initViews,
 * which reads these fields.
 */
package com.bradenia.killdebug.boss.customer;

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

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View clearView;
  private View plusView;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field when the id is missing from the
    // layout.
    target.keyET = Utils.findRequiredViewAsType(source, R.id.et_customer_query_key, "field 'keyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_clear, "field 'clearIV' and method 'viewClicked'");
    target.clearIV = Utils.castView(view, R.id.iv_customer_clear, "field 'clearIV'", ImageView.class);
    clearView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_plus, "method 'viewClicked'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind is rejected because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyET = null;
    target.clearIV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners releases their references to the fragment.
    clearView.setOnClickListener(null);
    clearView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
