/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener, which is not served here: told when a tab is
 * clicked, with whether it was already the current one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
