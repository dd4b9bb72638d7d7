/*
 * Connects CustomerDetailActivity's nine display fields to the views of its layout and sends taps
 * on the dial view to clickDialPhone, following ButterKnife's Unbinder contract. The constructor
 * finds and type-checks each view once; unbind, allowed only once, clears those fields and removes
 * the single listener.
 */
package com.bradenia.killdebug.boss.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradenia.killdebug.boss.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    private CustomerDetailActivity target;

    /**
     * The dial view has no field on the activity, so the binding keeps it here in order to remove
     * its listener in unbind.
     */
    private View dialPhoneView;

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        View view;
        target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
        // Each of these is checked to be a TextView; a missing id or a different widget class
        // makes the lookup throw, naming the field.
        target.statusTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_status, "field 'statusTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_name, "field 'nameTV'", TextView.class);
        target.addressTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_address, "field 'addressTV'", TextView.class);
        target.linkmanTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_linkman, "field 'linkmanTV'", TextView.class);
        target.phoneTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_phone, "field 'phoneTV'", TextView.class);
        target.typeTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_type, "field 'typeTV'", TextView.class);
        target.levelTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_level, "field 'levelTV'", TextView.class);
        target.areaTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_area, "field 'areaTV'", TextView.class);
        // The description names only the method because this view has no matching field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_dial_phone, "method 'clickDialPhone'");
        dialPhoneView = view;
        // The debouncing listener ignores taps that arrive before the main thread returns to its
        // message loop, so a quick burst calls clickDialPhone once. It captures the constructor's
        // target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDialPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerDetailActivity target = this.target;
        // The first call nulls target, so a second unbind throws here instead of reaching the
        // already-cleared dialPhoneView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container_root = null;
        target.statusTV = null;
        target.nameTV = null;
        target.addressTV = null;
        target.linkmanTV = null;
        target.phoneTV = null;
        target.typeTV = null;
        target.levelTV = null;
        target.areaTV = null;

        // Detaching the listener removes the dial view's path back to the activity.
        dialPhoneView.setOnClickListener(null);
        dialPhoneView = null;
    }
}
