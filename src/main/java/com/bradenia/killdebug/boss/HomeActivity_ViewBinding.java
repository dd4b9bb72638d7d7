/*
 * Binds HomeActivity's four bottom-tab TextViews from the source view, sends their clicks to
 * onViewClicked, and undoes both in unbind. Each view is looked up as required, cast to TextView
 * and stored both in the activity's field and in a private field here, so unbind can remove its
 * listener later. Clicks go through a debouncing listener, which drops rapid repeated clicks.
 * unbind may run once: a second call finds target null and throws IllegalStateException.
 */
package com.bradenia.killdebug.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View homeView;
    private View taskView;
    private View customerView;
    private View staffView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onViewClicked'");
        target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task, "field 'tv_task' and method 'onViewClicked'");
        target.tv_task = Utils.castView(view, R.id.tv_task, "field 'tv_task'", TextView.class);
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_linkman, "field 'tv_customer' and method 'onViewClicked'");
        target.tv_customer = Utils.castView(view, R.id.tv_linkman, "field 'tv_customer'", TextView.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tv_staff' and method 'onViewClicked'");
        target.tv_staff = Utils.castView(view, R.id.tv_staff, "field 'tv_staff'", TextView.class);
        staffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any repeated unbind fails the null check above.
        this.target = null;

        target.tv_home = null;
        target.tv_task = null;
        target.tv_customer = null;
        target.tv_staff = null;

        // Removing the listeners stops clicks from reaching the activity once it is unbound.
        homeView.setOnClickListener(null);
        homeView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        staffView.setOnClickListener(null);
        staffView = null;
    }
}
