/*
 * Finds the fragment's refresh layout, list and empty-state view in its inflated view and assigns
 * them to its fields, then nulls them all on unbind.
 */
package com.bradenia.killdebug.baselib.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenia.killdebug.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of ReportTabMaterialFrag's layout into the page's fields. Every view is required.
 */
public class ReportTabMaterialFrag_ViewBinding implements Unbinder {
    private ReportTabMaterialFrag target;

    @UiThread
    public ReportTabMaterialFrag_ViewBinding(ReportTabMaterialFrag target, View source) {
        this.target = target;

        // This fails with an error naming the field when the id is missing or the view's class
        // does not match.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Only the empty-state view's existence is checked, not its type.
        target.rl_load_empty = Utils.findRequiredView(source, R.id.rl_load_empty, "field 'rl_load_empty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTabMaterialFrag target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.rl_load_empty = null;
    }
}
