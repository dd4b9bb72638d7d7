/*
 * Binds the activity's map view and centre-icon view from a root view to its annotated fields, and
 * clears those fields again on unbind.
 */
package com.bradenia.killdebug.boss.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.bradenia.killdebug.boss.R;

public class CustomerRangeActivity_ViewBinding implements Unbinder {
    private CustomerRangeActivity target;

    @UiThread
    public CustomerRangeActivity_ViewBinding(CustomerRangeActivity target, View source) {
        this.target = target;
        // Throws if the id is absent or the view is not of the given class; the quoted field name
        // goes into that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomerRangeActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mapView = null;
        target.mIvCenterLocation = null;
    }
}
