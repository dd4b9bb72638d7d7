/*
 * Looks up the fragment's refresh layout and list in its inflated view and stores them in its
 * fields, then clears them again on unbind.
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
 * Binds the views of ReportTabBriefFrag's layout into the page's fields. Every view is required.
 */
public class ReportTabBriefFrag_ViewBinding implements Unbinder {
    private ReportTabBriefFrag target;

    @UiThread
    public ReportTabBriefFrag_ViewBinding(ReportTabBriefFrag target, View source) {
        this.target = target;

        // This throws if the id is absent or the view is not of the expected type; the quoted text
        // names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTabBriefFrag target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
