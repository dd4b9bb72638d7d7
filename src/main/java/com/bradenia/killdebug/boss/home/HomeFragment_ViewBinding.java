/*
 * Binds HomeFragment's views and routes both title-bar buttons to viewClicked. Unbind clears the
 * fields and removes the listeners it added.
 */
package com.bradenia.killdebug.boss.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bradenia.killdebug.boss.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View refreshView;
    private View settingView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The refresh view is both a field and a click target, so it is found once and then cast
        // to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_home_title_refresh, "field 'refreshIV' and method 'viewClicked'");
        target.refreshIV = Utils.castView(view, R.id.iv_home_title_refresh, "field 'refreshIV'", ImageView.class);
        refreshView = view;
        // The debouncing listener drops rapid repeat clicks before they reach viewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClicked(p0);
            }
        });

        target.slide_tab_layout = Utils.findRequiredViewAsType(source, R.id.slide_tab_layout, "field 'slide_tab_layout'", SlidingTabLayout.class);
        target.homeVP = Utils.findRequiredViewAsType(source, R.id.vp_home_statistics, "field 'homeVP'", ViewPager.class);

        // The settings button has no field; it is kept here only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_home_title_setting, "method 'viewClicked'");
        settingView = view;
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
        HomeFragment target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshIV = null;

        target.slide_tab_layout = null;
        target.homeVP = null;

        // Removing the listeners stops clicks after unbind from calling into the fragment.
        refreshView.setOnClickListener(null);
        refreshView = null;

        settingView.setOnClickListener(null);
        settingView = null;
    }
}
