/*
 * Fills the activity's two bound view fields from the given root view and sets them back to null
 * on unbind.
 */
package com.bradenia.killdebug.boss.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradenia.killdebug.boss.R;

public class SystemRecommendActivity_ViewBinding implements Unbinder {
    private SystemRecommendActivity activity;

    @UiThread
    public SystemRecommendActivity_ViewBinding(SystemRecommendActivity activity, View view) {
        this.activity = activity;
        // If the id is missing or the view has the wrong type, the call fails. The quoted field
        // name appears in the error.
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemRecommendActivity activity=this.activity;
        // Unbinding works only once. The activity reference is cleared below, so a second call
        // throws.
        if (activity==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity=null;
        // Setting the fields to null drops the activity's references to the views.
        activity.mRefreshLayout=null;
        activity.mRecyclerView=null;
    }
}
